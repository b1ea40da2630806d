/*
 * Stand-in for the ad SDK's native ad and its image, which can't be had here.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public static class Image {
        public Drawable getDrawable() {
            return new ColorDrawable(Color.GRAY);
        }
    }
}
