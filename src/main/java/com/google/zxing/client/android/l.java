package com.google.zxing.client.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.a.d_2;

/**
 * The scanning screen as the capture handler sees it.
 */
public interface l {

    /** The viewfinder that shows possible result points. */
    i a();

    /** The capture handler, or null while scanning is stopped. */
    Handler b();

    /** The camera manager. */
    d_2 c();

    /** Clears the result image, so that the viewfinder shows scanning again. */
    void d();

    Activity e();

    /** A decoded result, with the frame's thumbnail (or null) and the thumbnail's scale. */
    void a(Result rawResult, Bitmap barcode, float scaleFactor);
}
