/*
 * Base class for the app's Robolectric UI tests. Before each test it resets process-wide state. It
 * starts BarcodeCaptureActivity through its full lifecycle and stands in for the preview surface
 * that Robolectric never creates. It also feeds made-up NV21 frames holding QR codes to the
 * camera. Subclasses call start or startWithoutCamera first, which set controller and activity;
 * camera, cameraFragment, scan and the dialog helpers all read that activity. idle only drains the
 * main looper, while idleUntil also gives the decode thread real time.
 */
package com.pelderio.barcodeapp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.ads.loader.InterstitialManager;
import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvovia.AppOfTheDay;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.util.ReflectionHelpers;

import app.scanner.ZxingCameraFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android would, does the host's part (the camera and the preview surface) and
 * hands it camera frames.
 */
public abstract class AppTestSupport {

    /**
     * Set by startWithoutCamera; tests use it for lifecycle steps such as pause and resume.
     */
    protected ActivityController<BarcodeCaptureActivity> controller;
    protected BarcodeCaptureActivity activity;

    @Before
    public void resetProcessState() {
        // Puts a newly built InterstitialManager in the static instance field, so counters and
        // show times do not carry over from an earlier test.
        ReflectionHelpers.setStaticField(InterstitialManager.class, "instance",
                ReflectionHelpers.callConstructor(InterstitialManager.class));
        AppOfTheDay.setActive(false);
        // Removes cameras added by an earlier test, so startWithoutCamera really runs with none.
        ShadowCamera.clearCameraInfo();
    }

    /** Starts the app on a device with a camera. */
    protected BarcodeCaptureActivity start() {
        // Adds camera id 0 with default info; without it, the camera fails to open and the error
        // dialog that CameraTest checks appears.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        return startWithoutCamera();
    }

    protected BarcodeCaptureActivity startWithoutCamera() {
        controller = Robolectric.buildActivity(BarcodeCaptureActivity.class).setup();
        activity = controller.get();
        // Robolectric never creates the preview surface: the host's part.
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Passes the fake holder to every registered callback, as if the surface had just been
        // created.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Runs the work queued by setup and by the surface callbacks before the test looks at the
        // screen.
        idle();
        return activity;
    }

    protected ZxingCameraFragment cameraFragment() {
        // Finds the camera fragment by the tag "camera" in the activity's support fragment
        // manager.
        return (ZxingCameraFragment) activity.getSupportFragmentManager().findFragmentByTag("camera");
    }

    protected Camera camera() {
        // Reads the camera manager's private camera field: the Camera whose shadow takes preview
        // frames and holds the parameters.
        return ReflectionHelpers.getField(cameraFragment().getCameraManager(), "camera");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, and lets the decode thread work, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        // At most 200 rounds of 10 ms, about 2 seconds of looper time and wall time. It returns
        // quietly if the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // Sleeps in real time, because the decode thread runs outside the shadowed main
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A 640x480 NV21 preview frame with a QR code of the text in its middle. */
    protected static byte[] qrFrame(String text) throws Exception {
        int width = 640;
        int height = 480;
        // NV21 is a full-size luminance plane followed by a half-size chroma plane: 640*480*3/2 =
        // 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 0xFF makes the luminance plane white; the chroma bytes get the same value.
        Arrays.fill(frame, (byte) 0xFF);
        // Asks for a 160x160 code with a quiet margin of 4 modules.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));
        // Centres the code: for a 160-wide code, (640-160)/2 = 240 columns in and (480-160)/2 =
        // 160 rows down.
        int left = (width - code.getWidth()) / 2;
        int top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules become luminance 0, indexed row by row at width bytes per row,
                    // so only the Y plane is drawn on.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** Shows the camera a QR code of the text and waits for the result dialog. */
    protected Dialog scan(String text) throws Exception {
        // Remembers the current dialog so the wait below can tell a newly shown result from it.
        final Dialog before = ShadowDialog.getLatestDialog();
        // Delivers the frame through the camera's preview callback, as a device would.
        shadowOf(camera()).invokePreviewCallback(qrFrame(text));
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wait gives up after about 2 seconds, so an unchanged dialog means no result was
        // shown.
        if (dialog == before) {
            throw new AssertionError("No result shown for " + text);
        }
        return dialog;
    }

    protected static String dialogTitle(Dialog dialog) {
        // Reads the title from the appcompat alertTitle view that the alert dialog inflates.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    protected static String dialogMessage(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
