/*
 * Thin facade that pairs an optional banner AdView with a NativeAdLoader. It forwards native calls
 * to the loader and sends banner requests directly.
 */
package com.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NativeAdManager {

    AdView adView;
    Context context;
    NativeAdLoader nativeAdLoader;


    /**
     *
     * @param adView can be null
     */
    public NativeAdManager(AdView adView, Context context, boolean adChoicesLeft, String adUnit) {
        this.context = context;
        this.adView = adView;
        nativeAdLoader = new NativeAdLoader(context, adUnit);
        // Set before any request so that the first native load already uses the chosen placement.
        nativeAdLoader.setAdChoicesLeft(adChoicesLeft);
    }

    public void loadBannerAd() {
        // A null banner, which the constructor allows, makes this a no-op.
        if (adView != null) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e) {

            } catch (Error e) {

            }
        }
    }

    public void showNativeAd(ViewGroup view, Activity activity, int layout, int layout2, int container, int headlineId, int bodyId, int ctaId, int iconId) {
        nativeAdLoader.showNativeAd(view, activity, layout, layout2, container, headlineId, bodyId, ctaId, iconId);
    }

    public void setAdLoadedListener(AdLoadedListener listener) {
        nativeAdLoader.setListener(listener);
    }

    public void loadNativeAd() {
        // With canWait true, the loader reloads only when needed and otherwise may schedule a
        // delayed refresh.
        nativeAdLoader.loadAd(context, true);
    }

    public void cancelNativeRefresh() {
        nativeAdLoader.cancelRefresh();
    }
}
