package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.a.d_2;

/**
 * The view drawn over the camera preview while scanning.
 */
public abstract class i extends View {

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A point that may belong to a barcode, found while decoding. */
    public abstract void a(ResultPoint point);

    public abstract void setCameraManager(d_2 cameraManager);
}
