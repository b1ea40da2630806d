package com.google.zxing.client.android.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.pelderio.barcodeapp.ui.camera.CameraRectangle;

import java.io.IOException;

/**
 * Opens and closes the camera, runs its preview and hands single preview frames on. The
 * viewfinder frame is a centred square of 5/8 of the preview view's shorter side.
 */
public final class CameraManager implements CameraRectangle {

    /**
     * The camera's orientation in degrees.
     */
    public int orientation;

    private final Context context;
    private final Activity activity;
    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean previewing;
    /**
     * Set by requestPreviewFrame, cleared on delivery or by stopPreview; null means no frame is
     * wanted.
     */
    private Handler previewHandler;
    private int previewMessage;

    /**
     * Hands the next frame to the handler that asked for it, once.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Read once into a local, so the null check and the send use the same handler.
            Handler handler = previewHandler;
            if (handler != null) {
                // Cleared before sending, so each request delivers at most one frame.
                previewHandler = null;
                // arg1 and arg2 carry the preview size read at open, not the view size; the frame
                // array itself is passed as obj.
                handler.obtainMessage(previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
            }
        }
    };

    public CameraManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Opens the first camera and shows its preview on the holder.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Camera 0 is used below, so at least one camera must exist.
        if (Camera.getNumberOfCameras() == 0) {
            throw new IOException("No camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        Camera opened = Camera.open(0);
        if (opened == null) {
            throw new IOException("The camera could not be opened");
        }
        // The orientation is kept for the framing math, which must match the turn the preview is
        // shown with.
        orientation = info.orientation;
        opened.setPreviewDisplay(holder);
        opened.setDisplayOrientation(orientation);
        Camera.Size size = opened.getParameters().getPreviewSize();
        // Every frame handed on is labelled with this size.
        previewSize = new Point(size.width, size.height);
        // Assigned last, so isOpen stays false if any step above throws.
        camera = opened;
    }

    /**
     * Whether the camera is open.
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Closes the camera.
     */
    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Cached rects are cleared, so they are computed again for the next opened camera.
            previewing = false;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            // A frame requested before stopping is no longer delivered to its handler.
            previewHandler = null;
            previewing = false;
        }
    }

    /**
     * Asks for one preview frame; it reaches the handler as message what, with the frame's width
     * and height as arg1 and arg2 and its bytes as obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        // While closed or not previewing the request is ignored, and the caller gets no frame.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * Turns the torch on or off.
     */
    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * The viewfinder frame in preview view coordinates, or null while the camera is closed.
     */
    @Override
    public synchronized Rect getFramingRect() {
        if (framingRect == null && camera != null) {
            Point view = viewSize();
            // Example: a 1080x1920 view gives side 1080 * 5 / 8 = 675, left (1080 - 675) / 2 =
            // 202, top (1920 - 675) / 2 = 622.
            int side = Math.min(view.x, view.y) * 5 / 8;
            int left = (view.x - side) / 2;
            int top = (view.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * The viewfinder frame in preview frame coordinates, or null while the camera is closed.
     */
    @Override
    public synchronized Rect getFramingRectInPreview() {
        // Cached until closeDriver clears it.
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null) {
                return null;
            }
            Point view = viewSize();
            // The preview is shown turned by the camera's orientation: at 90 or 270 degrees its
            // width runs along the view's height.
            boolean turned = orientation % 180 != 0;
            // Multiplying before dividing keeps integer precision. Example at 90 degrees: preview
            // 1280x720, view 1080x1920, frame 675: width 675 * 1280 / 1920 = 450, height 675 * 720
            // / 1080 = 450, left 415, top 135.
            int width = frame.width() * previewSize.x / (turned ? view.y : view.x);
            int height = frame.height() * previewSize.y / (turned ? view.x : view.y);
            int left = (previewSize.x - width) / 2;
            int top = (previewSize.y - height) / 2;
            framingRectInPreview = new Rect(left, top, left + width, top + height);
        }
        return framingRectInPreview;
    }

    /**
     * The size of the view the preview fills, or of the screen before it is laid out.
     */
    private Point viewSize() {
        View preview = activity.findViewById(R.id.preview_view);
        // A width of 0 means the view is not laid out yet; the display size is used then.
        if (preview != null && preview.getWidth() > 0) {
            return new Point(preview.getWidth(), preview.getHeight());
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public synchronized Camera.Parameters getParameters() {
        // Null while the camera is closed.
        return camera == null ? null : camera.getParameters();
    }

    public synchronized void setParameters(Camera.Parameters parameters) {
        if (camera != null) {
            camera.setParameters(parameters);
        }
    }

    /**
     * Starts focusing.
     */
    public synchronized void startFocus() {
        if (camera != null) {
            // With a null callback, the focus outcome is not reported.
            camera.autoFocus(null);
        }
    }

    /**
     * Stops focusing; a continuous focus mode goes on by itself.
     */
    public synchronized void stopFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    /**
     * The part of a preview frame inside the viewfinder, or null while the camera is closed.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // The rect is in preview frame coordinates, matching width and height; false means the
        // crop is not mirrored.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
