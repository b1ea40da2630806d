/*
 * Drives one scanning session. The constructor sets up a MultiFormatReader and a decode thread,
 * starts the preview and asks the CameraManager for a single frame. That frame arrives on the
 * decode thread, where it is cropped to the viewfinder and decoded, and the outcome is posted back
 * to this handler on the main looper. A failure asks for the next frame only while the state is
 * PREVIEW. A success moves to SUCCESS and stops the loop until a restart_preview message arrives.
 * quitSynchronously sets DONE, which blocks both restarts and re-requests.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * The capture handler: starts the preview and decodes its frames one at a time on a decode
 * thread. A decoded result goes to the scanning screen; a frame with no barcode asks for the next.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Bundle keys under which decode passes the thumbnail and its scale to handleMessage on the
     * main thread.
     */
    private static final String BARCODE_BITMAP = "barcode_bitmap";
    private static final String BARCODE_SCALED_FACTOR = "barcode_scaled_factor";

    /**
     * PREVIEW means a frame is requested or being decoded. SUCCESS means a result was delivered
     * and scanning waits. DONE means the session has ended for good.
     */
    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final CaptureHost host;
    private final CameraManager cameraManager;
    /**
     * Once decoding starts, only the decode thread uses this reader, and decode resets it after
     * every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private State state;

    public CaptureActivityHandler(final CaptureHost host, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.host = host;
        this.cameraManager = cameraManager;

        // Copies the base hints into a fresh map, so the formats, character set and callback added
        // below go into the new map and replace any base entry under the same key.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The reader calls this while decoding, so it runs on the decode thread and hands each
        // candidate point to the viewfinder.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
            @Override
            public void foundPossibleResultPoint(ResultPoint point) {
                host.getViewfinderView().addPossibleResultPoint(point);
            }
        });
        reader.setHints(hints);

        decodeThread.start();
        // Frames requested with R.id.decode arrive here as CameraManager posts them: width in
        // arg1, height in arg2 and the bytes in obj.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };

        // Starting in SUCCESS lets the guard in restartPreviewAndDecode pass, so the first frame
        // is requested at once. The preview must be started first, because requestPreviewFrame
        // does nothing while the camera is not previewing.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle.getParcelable(BARCODE_BITMAP);
            // Falls back to 1.0 when the bundle holds no scale.
            float scaleFactor = bundle.getFloat(BARCODE_SCALED_FACTOR, 1.0f);
            host.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed && state == State.PREVIEW) {
            // A failure that arrives after SUCCESS or DONE is ignored, so no frame is requested
            // while a result is shown or after quitting.
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /**
     * Stops decoding and the preview.
     */
    public void quitSynchronously() {
        // DONE is set first, so any message still handled cannot request another frame.
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most half a second for the decode thread; an interrupt just ends the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops outcomes the decode thread already posted, so none reaches the host after
        // quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Only a delivered result re-arms scanning. A restart while PREVIEW or DONE does nothing,
        // so a second request is not made while one is pending.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
            host.drawViewfinder();
        }
    }

    /**
     * Runs on the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        // Null when the camera is closed and there is no framing rectangle; that case is reported
        // as a failed frame.
        PlanarYUVLuminanceSource source = cameraManager.buildLuminanceSource(data, width, height);
        if (source != null) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                // no barcode in this frame
            } finally {
                // Resets the reader after every attempt, found or not, so no state carries into
                // the next frame.
                reader.reset();
            }
        }
        if (result == null) {
            // obtainMessage targets this handler, so the outcome is handled on the main looper,
            // not on the decode thread.
            obtainMessage(R.id.decode_failed).sendToTarget();
            return;
        }
        Message message = obtainMessage(R.id.decode_succeeded, result);
        Bundle bundle = new Bundle();
        int[] pixels = source.renderThumbnail();
        int thumbnailWidth = source.getThumbnailWidth();
        Bitmap thumbnail = Bitmap.createBitmap(thumbnailWidth, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        // Fills the bitmap row by row, with a stride equal to the thumbnail width.
        thumbnail.setPixels(pixels, 0, thumbnailWidth, 0, 0, thumbnailWidth, source.getThumbnailHeight());
        bundle.putParcelable(BARCODE_BITMAP, thumbnail);
        // Thumbnail width over the cropped source width. A 400-pixel-wide crop with a 200-pixel
        // thumbnail gives 0.5, the ratio between thumbnail and crop coordinates.
        bundle.putFloat(BARCODE_SCALED_FACTOR, (float) thumbnailWidth / source.getWidth());
        message.setData(bundle);
        message.sendToTarget();
    }
}
