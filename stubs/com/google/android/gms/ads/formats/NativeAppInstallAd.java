/*
 * Stand-in for the ad SDK's app-install ad, which can't be had here: a plain ad.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /**
     * Fixed here; the SDK gives served text.
     */
    public CharSequence getHeadline() {
        return "Ad";
    }

    public CharSequence getBody() {
        return "A plain app-install ad";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image();
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public void destroy() {
    }
}
