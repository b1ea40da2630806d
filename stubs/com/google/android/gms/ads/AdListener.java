/*
 * Stand-in for the ad SDK's ad listener, which can't be had here. Every event is a no-op until a
 * subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** A load failed with this error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
