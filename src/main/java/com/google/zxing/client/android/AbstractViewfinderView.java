package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager;

/**
 * The view drawn over the camera preview while scanning.
 */
public abstract class AbstractViewfinderView extends View {

    /**
     * The two-argument constructor lets the view be inflated from a layout file.
     */
    public AbstractViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A point that may belong to a barcode, found while decoding. */
    public abstract void addPossibleResultPoint(ResultPoint point);

    /**
     * Subclasses receive the scanning camera manager here.
     */
    public abstract void setCameraManager(CameraManager cameraManager);
}
