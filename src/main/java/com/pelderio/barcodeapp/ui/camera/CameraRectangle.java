package com.pelderio.barcodeapp.ui.camera;

import android.graphics.Rect;

/**
 * Where the viewfinder frame is: on the screen, and in the camera's preview frames.
 */
public interface CameraRectangle {

    /**
     * Screen pixels; the preview one below is in preview-frame pixels, so the two can differ in
     * size.
     */
    Rect getFramingRect();

    Rect getFramingRectInPreview();
}
