/*
 * Stand-in for the ad SDK's content ad, which can't be had here: a plain ad.
 */
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public CharSequence getHeadline() {
        return "Ad";
    }

    public CharSequence getBody() {
        return "A plain content ad";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getLogo() {
        return new NativeAd.Image();
    }

    public void destroy() {
    }
}
