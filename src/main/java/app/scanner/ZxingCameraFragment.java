/*
 * Runs a ZXing camera preview inside a support-library fragment and passes each decoded barcode to
 * a listener. onCreateView inflates the layout and builds the inactivity timer and beep manager.
 * onResume calls setupScanner, which builds a fresh CameraManager and either opens the camera at
 * once or waits for surfaceCreated; onPause takes the handler, camera and helpers down again.
 * initCamera opens the driver, creates the CaptureActivityHandler and sends any pending result.
 * The handler then calls handleDecode, which marks result points on the bitmap, may rotate it,
 * shows it in the viewfinder and calls resultListener.
 */
package app.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.AbstractViewfinderView;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.CaptureActivityHandler;
import com.google.zxing.client.android.CaptureHost;
import com.google.zxing.client.android.FinishListener;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.camera.CameraManager;
import com.pelderio.format.CodeFormat;

import app.scan.camera.focus.TapToFocusController;
import app.scan.result.ResultActionType;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;

import viewfinder.zxing.ViewfinderView;

/**
 * This fragment opens the camera for scanning. It draws a viewfinder to help the user place
 * the barcode correctly and overlays the result points when a scan is successful.
 */
public class ZxingCameraFragment extends Fragment
        implements SurfaceHolder.Callback, CaptureHost {
    private static final String[] SCAN_URLS = {"http://zxing.appspot.com/scan", "zxing://scan/"};
    private static final Collection<ResultMetadataType> RETAINED_METADATA_TYPES =
            EnumSet.of(ResultMetadataType.ISSUE_NUMBER, ResultMetadataType.SUGGESTED_PRICE,
                    ResultMetadataType.ERROR_CORRECTION_LEVEL, ResultMetadataType.POSSIBLE_COUNTRY);

    /**
     * Inflated in onCreateView and searched by setupScanner and onPause for the preview and
     * overlay views, so both rely on onCreateView having run first.
     */
    View rootView;
    /**
     * Created in initCamera only while null, and set back to null in onPause after
     * quitSynchronously. While it is null, sendDecodeMessage keeps a result in pendingResult
     * instead of sending it.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;

    private TextView statusView;

    /**
     * is preview view available?
     */
    private boolean hasSurface;

    /**
     * Both are created once per view in onCreateView, but started or bound in setupScanner and
     * closed or released in onPause, so every resume reactivates them.
     */
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    /**
     * Holds a result that arrived while no handler existed; sendDecodeMessage sends it once as
     * decode_succeeded and then clears it.
     */
    private Result pendingResult;
    private View resultContainer;

    /**
     * Set by handleDecode on each decode and reset to null by setupScanner on each resume.
     */
    private Result lastResult;

    /**
     * decodeFormats, decodeHints and characterSet are read only when initCamera constructs the
     * handler, and any null values are passed to it unchanged.
     */
    private ResultActionType decodeMode;
    private Map<DecodeHintType, ?> decodeHints;
    private Collection<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Manages the device camera.
     * <p/>
     * The camera manager opens and closes the camera.
     */
    private CameraManager cameraManager;

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static ZxingCameraFragment newInstance() {
        ZxingCameraFragment fragment = new ZxingCameraFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in onAttach only when the host context implements the interface and cleared in
     * onDetach, so callers check it for null.
     */
    private FragmentResumeListener fragmentListener;

    /**
     * notifyResult always passes 0 as the result code, along with the decoded Result and the
     * bitmap, which may be rotated or null.
     */
    public interface ZxingDetectListener {
        public void onBarcodeDecoded(int result, Result data, Bitmap image);
    }

    /**
     * Public field set by the owner; when null, a decode still updates the viewfinder but reaches
     * no one else.
     */
    public ZxingDetectListener resultListener;

    /**
     * onCameraResume runs at the end of onResume, after setupScanner has opened the camera or
     * registered for surfaceCreated.
     */
    public interface ZxingCloseListener {
        public void onCameraResume();
    }

    public ZxingCloseListener resumeCallback;
    boolean paused = false;


    String expiryDate = "05 27 19:00:00 GMT+02:00 2015";

    String releaseDate = "05 12 00:00:00 GMT+03:00 2015";

    static boolean cameraBusy = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentResumeListener) {
            fragmentListener = (FragmentResumeListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_bar_activity_content, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The cast to AppCompatActivity assumes such a host; the action bar is styled only when one
     * exists, while the menu and layout are set up either way.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(ContextCompat
                    .getDrawable(getActivity(), R.color.material_grey_300));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.camera_scan_title);
        }
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.camera_fragment, container, false);
        // The flag is set on the whole activity window, so the display stays awake while scanning.
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
        // A newly inflated layout has a new SurfaceView, so the surface counts as present only
        // after surfaceCreated reports it.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());

        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    /**
     * Tracks the torch locally instead of asking the camera; setupScanner resets it to false
     * because each resume makes a new CameraManager.
     */
    boolean torchOn = false;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Calls cameraManager directly, so it depends on onResume having created it through
            // setupScanner.
            case R.id.action_toggle_torch:

                torchOn = !torchOn;

                cameraManager.setTorch(torchOn);

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The handler is stopped before the camera driver is closed, so decoding ends before the
     * camera it reads from goes away.
     */
    @Override
    public void onPause() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        beepManager.release();
        inactivityTimer.close();
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        // With no surface yet, the callback from setupScanner is still waiting; removing it keeps
        // a late surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) rootView.findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (fragmentListener != null) {
            // Reports index 0 before the scanner is set up, so the listener hears of the resume
            // before the camera opens.
            fragmentListener.onFragmentResume(true, 0);
        }

        setupScanner();
        if (resumeCallback != null) {
            resumeCallback.onCameraResume();
        }
    }

    /**
     * Runs on every resume and builds a new CameraManager, rewiring the viewfinder and
     * tap-to-focus controller to it.
     */
    public void setupScanner() {

        torchOn = false;

        cameraManager = new CameraManager(getActivity().getApplication(), getActivity());

        viewfinderView = (ViewfinderView) rootView.findViewById(R.id.zxing_viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        resultContainer = rootView.findViewById(R.id.cropped_view_container);



        statusView = (TextView) rootView.findViewById(R.id.status_view);

        // Clearing the handler makes initCamera create one bound to the new camera manager instead
        // of keeping one tied to the old camera.
        captureHandler = null;
        lastResult = null;



        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());


        // Locks the activity to sensor portrait while this fragment is resumed.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        SurfaceView preView = (SurfaceView) rootView.findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = preView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.

            initCamera(surfaceHolder);

        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }


        final TapToFocusController ttp = new TapToFocusController(preView, cameraManager, getActivity());
        // The preference is read once per resume and defaults to on when unset.
        final boolean touchToFocus = prefs.getBoolean("g_preferences_touch_to_focus", true);

        preView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // When touch-to-focus is on, the touch is consumed even if focusing throws; when
                // off, false is returned so the view handles it normally.
                try {
                    if (touchToFocus) {
                        ttp.onTouchEvent(event);
                    }
                } catch (Exception ex) {
                    // focus failures are ignored
                }if (touchToFocus) {
                    return true;
                }

                return false;
            }
        });

        inactivityTimer.start();
        // Binding hands the new camera manager to the beep manager that onPause released.
        beepManager.bind(cameraManager);

        // These resets run after initCamera in the hasSurface branch, so only a handler created
        // by a later surfaceCreated sees them. decodeFormats and characterSet are null at that
        // point.
        decodeMode = ResultActionType.NONE;
        decodeFormats = null;
        characterSet = null;
    }


    /**
     * Method to toggle the flash
     *
     * @return true for on, false for off
     */
    public boolean toggleTorch() {
        // Returns the new state, for example true after the first call on a fresh resume; like the
        // menu action, it needs cameraManager from setupScanner.
        torchOn = !torchOn;

        cameraManager.setTorch(torchOn);

        return torchOn;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e("ZxingCameraFragment", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard keeps a repeated surfaceCreated from opening the camera twice. A null holder
        // is only logged here, and initCamera then throws IllegalStateException.
        if (!hasSurface) {
            // Setting the flag before opening the camera lets onPause see that the surface exists
            // and leave the callback registered.
            hasSurface = true;
            initCamera(holder);

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next setupScanner wait for surfaceCreated instead of opening
        // the camera on a surface that no longer exists.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // When cameraManager.isOpen() is true, this returns before any handler is created or decode
        // message is sent.
        if (cameraManager.isOpen()) {
            Log.w("ZxingCameraFragment", "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            // openDriver may throw IOException; that and any RuntimeException both end in the
            // error dialog, with no handler created.
            cameraManager.openDriver(surfaceHolder);
            // An existing handler is kept, so only the first successful open after setupScanner
            // creates one.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
            // Passing nulls sends only a result left in pendingResult from before the handler
            // existed.
            sendDecodeMessage(null, null);
        } catch (IOException ioe) {
            Log.w("ZxingCameraFragment", ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w("ZxingCameraFragment", "Unexpected error initializing camera", e);
            showCameraError();
        }
    }

    /**
     * Both the OK button and cancelling the dialog go to a FinishListener built on the host
     * activity.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.zxing_app_name));
        builder.setMessage(getString(R.string.zxing_msg_camera_framework_bug));
        builder.setPositiveButton(R.string.zxing_button_ok,
                new FinishListener(getActivity()));
        builder.setOnCancelListener(new FinishListener(getActivity()));
        builder.show();
    }

    @Override
    public AbstractViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Maps each ZXing format to the CodeFormat of the same name, for example EAN_13 to
     * CodeFormat.EAN_13; any format not listed falls to the default of QR_CODE.
     */
    public CodeFormat toBarcodeFormat(Result f) {
        CodeFormat format;
        switch (f.getBarcodeFormat()) {
            case AZTEC:
                format = CodeFormat.AZTEC;
                break;
            case CODABAR:
                format = CodeFormat.CODABAR;
                break;
            case CODE_39:
                format = CodeFormat.CODE_39;
                break;
            case CODE_93:
                format = CodeFormat.CODE_93;
                break;
            case CODE_128:
                format = CodeFormat.CODE_128;
                break;
            case DATA_MATRIX:
                format = CodeFormat.DATA_MATRIX;
                break;
            case EAN_8:
                format = CodeFormat.EAN_8;
                break;
            case EAN_13:
                format = CodeFormat.EAN_13;
                break;
            case ITF:
                format = CodeFormat.ITF;
                break;
            case MAXICODE:
                format = CodeFormat.MAXICODE;
                break;
            case PDF_417:
                format = CodeFormat.PDF_417;
                break;
            case QR_CODE:
                format = CodeFormat.QR_CODE;
                break;
            case RSS_14:
                format = CodeFormat.RSS_14;
                break;
            case RSS_EXPANDED:
                format = CodeFormat.RSS_EXPANDED;
                break;
            case UPC_A:
                format = CodeFormat.UPC_A;
                break;
            case UPC_E:
                format = CodeFormat.UPC_E;
                break;
            case UPC_EAN_EXTENSION:
                format = CodeFormat.UPC_EAN_EXTENSION;
                break;
            default:
                format = CodeFormat.QR_CODE;
        }

        return format;
    }


    /**
     * lastResult is stored first; with a null bitmap the timer is not poked and nothing is drawn,
     * but listeners are still notified.
     */
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {

        lastResult = rawResult;

        if (barcode != null) {
            inactivityTimer.onActivity();
            drawResultPoints(barcode, scaleFactor, rawResult);
        }

        notifyResult(rawResult, barcode);
    }

    /**
     * Draws on the decoded bitmap itself. Two points give a line of width 4, four points on UPC_A
     * or EAN_13 give two lines, and any other count gives dots of width 10. Coordinates are
     * scaled: point (100, 50) with scaleFactor 0.5 is drawn at (50, 25).
     */
    private void drawResultPoints(Bitmap barcode, float scaleFactor, Result rawResult) {
        ResultPoint[] points = rawResult.getResultPoints();
        if (points != null && points.length > 0) {
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.zxing_result_points));
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                drawResultLine(canvas, paint, points[0], points[1], scaleFactor);
            } else if (points.length == 4
                    && (rawResult.getBarcodeFormat() == BarcodeFormat.UPC_A || rawResult
                    .getBarcodeFormat() == BarcodeFormat.EAN_13)) {
                // Hacky special case -- draw two lines, for the barcode and metadata
                drawResultLine(canvas, paint, points[0], points[1], scaleFactor);
                drawResultLine(canvas, paint, points[2], points[3], scaleFactor);
            } else {
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    // Null points are skipped one by one, and the rest are still drawn.
                    if (point != null) {
                        canvas.drawPoint(point.getX() * scaleFactor, point.getY() * scaleFactor,
                                paint);
                    }
                }
            }
        }
    }


    /**
     * Without a handler the argument replaces pendingResult, even when null. With a handler, a
     * non-null argument replaces pendingResult, which is sent if set and always cleared. For
     * example, R arriving before initCamera is held, then sent by initCamera's null call.
     */
    private void sendDecodeMessage(Bitmap barcode, Result rawResult) {
        if (captureHandler == null) {
            pendingResult = rawResult;
        } else {
            if (rawResult != null) {
                pendingResult = rawResult;
            }
            if (pendingResult != null) {
                Message message = Message.obtain(captureHandler, R.id.decode_succeeded, pendingResult);
                captureHandler.sendMessage(message);
            }
            pendingResult = null;
        }
    }


    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * Discarding the result bitmap returns the viewfinder to its live framing display.
     */
    @Override
    public void drawViewfinder() {
        viewfinderView.recycleResultBitmap();
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * If either endpoint is null, nothing is drawn.
     */
    private static void drawResultLine(Canvas canvas, Paint paint, ResultPoint a, ResultPoint b, float scaleFactor) {
        if (a != null && b != null) {
            canvas.drawLine(scaleFactor * a.getX(), scaleFactor * a.getY(), scaleFactor * b.getX(),
                    scaleFactor * b.getY(), paint);
        }
    }


    private void notifyResult(Result result, Bitmap barcode) {

        if (Build.MODEL != null) {

            // The rotation applies only on this model, with a non-null bitmap and
            // cameraManager.orientation above 90. The bitmap is turned by (orientation − 90)
            // degrees, so 270 gives 180 and 180 gives 90.
            if ((Build.MODEL.equalsIgnoreCase("Nexus 5X")) && barcode != null && cameraManager.orientation > 90) {

                int rotateDegrees = cameraManager.orientation - 90;

                Matrix matrix = new Matrix();
                matrix.postRotate(rotateDegrees);

                Bitmap newBm = Bitmap.createBitmap(barcode, 0, 0, barcode.getWidth(), barcode.getHeight(), matrix, false);

                // createBitmap can return the same bitmap when nothing changes, so the source is
                // recycled only when a new bitmap was made, never the one passed on.
                if (newBm != barcode) {
                    barcode.recycle();
                    barcode = newBm;
                }

            }

        }

        // A null bitmap leaves the viewfinder's current display as it is.
        if (barcode != null) {
            viewfinderView.setResultBitmap(barcode);
        }

        // The listener gets the rotated bitmap when rotation applied, which is the same object now
        // held by the viewfinder.
        if (resultListener != null) {
            resultListener.onBarcodeDecoded(0, result, barcode);
        }

    }

}
