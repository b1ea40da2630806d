/*
 * Callback that NativeAdLoader invokes each time a native ad arrives.
 */
package com.ads.loader;

public interface AdLoadedListener {

    void onAdLoaded();
}
