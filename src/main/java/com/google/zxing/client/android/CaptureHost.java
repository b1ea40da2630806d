package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

/**
 * The scanning screen as the capture handler sees it.
 */
public interface CaptureHost {

    /** The viewfinder that shows possible result points. */
    AbstractViewfinderView getViewfinderView();

    /** The capture handler, or null while scanning is stopped. */
    Handler getHandler();

    /** The camera manager. */
    CameraManager getCameraManager();

    /** Clears the result image, so that the viewfinder shows scanning again. */
    void drawViewfinder();

    /**
     * The activity the scanning screen runs in.
     */
    Activity getHostActivity();

    /** A decoded result, with the frame's thumbnail (or null) and the thumbnail's scale. */
    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);
}
