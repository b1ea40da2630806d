/*
 * Shared single instance that loads and shows one full-screen interstitial through the Google
 * Mobile Ads SDK. init creates the ad and sends the first request. tryShowAd then decides whether
 * to show, using a call counter and a time gap. loadListener, attached by loadAd, requests a fresh
 * ad whenever the shown one is closed. Every SDK call is wrapped so exceptions and errors are
 * swallowed, and the methods do nothing while the ad object is still null before init.
 */
package com.ads.loader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Use this AdManager to handle interstitials. First call init with context,
 * adUnitId and your app id. After resetCounter the next call to tryShowAd
 * is skipped, after primeCounter the next call may already show an ad.
 * tryShowAd shows at most one interstitial per minute.
 */
public class InterstitialManager {

    /**
     * Created eagerly at class load, so all callers share this one object and its state.
     */
    static InterstitialManager instance = new InterstitialManager();

    public static InterstitialManager getInstance() {
        return instance;
    }
    private InterstitialAd interstitialAd;
    String adUnitId;

    public int showCounter = 0;
    /**
     * Epoch seconds of the last show; starting at zero lets the first eligible call pass the time
     * check.
     */
    public int lastShownTime = 0;

    public boolean initialized = false;


    AdListener dismissListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                interstitialAd.show();
            } catch (Exception e) {

            } catch (Error e) {

            }

        }
    };

    /**
     * Attached by loadAd; on close it requests the next ad so one is normally ready for the next
     * tryShowAd.
     */
    AdListener loadListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            } catch (Exception e) {

            } catch (Error e) {

            }
        }
    };

    /**
     * Order matters: the ad object must exist before setAdUnitId and loadAd, because both do
     * nothing while it is null.
     */
    public void init(Context context, String adUnitId, String testAppId) {
        MobileAds.initialize(context, testAppId);

        interstitialAd = new InterstitialAd(context);
        setAdUnitId(adUnitId);
        loadAd();
        initialized = true;
    }

    public void setAdUnitId(String adUnitId) {
        if (interstitialAd != null) {
            try {
                this.adUnitId = adUnitId;
                // The field keeps any value, but only a non-empty unit id is passed to the ad.
                if (adUnitId != null && !"".equals(adUnitId)) {
                    interstitialAd.setAdUnitId(adUnitId);
                }
            } catch (Exception e) {

            } catch (Error e) {

            }
        }
    }

    public boolean tryShowAd() {
        // the first call after resetCounter() only counts, later calls show a loaded ad
        boolean ret = false;
        // Post-increment compares the old value, so with showCounter 0 this call only bumps it to
        // 1.
        if (showCounter++ > 0) {
            int curTime = (int) (System.currentTimeMillis() / 1000);
            // The gap must be strictly more than 60 seconds: with lastShownTime 1000, a call at
            // 1060 is skipped and one at 1061 may show.
            if ((curTime - lastShownTime > 60)) {
                if (interstitialAd != null) {
                    // show the ad if one is loaded, otherwise request a new one
                    if (isAdLoaded()) {
                        ret = true;
                        // Stamped only on an actual show, so a call that finds no ad loaded does
                        // not start the wait.
                        lastShownTime = curTime;
                        showAd();
                    } else {
                        loadAd();
                    }
                }
            }
        }
        return ret;
    }

    public void resetCounter() {
        showCounter = 0;
    }

    public void primeCounter() {
        showCounter = 1;
    }

    public void loadAd() {
        if (interstitialAd != null) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(loadListener);
            } catch (Exception e) {

            } catch (Error e) {

            }
        }
    }

    public void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            try {
                interstitialAd.show();
            } catch (Exception e) {

            } catch (Error e) {

            }
        }
    }

    public boolean isAdLoaded() {
        boolean ret = false;
        if (interstitialAd != null) {
            try {
                ret = interstitialAd.isLoaded();
            } catch (Exception e) {

            } catch (Error e) {

            }
        }
        return ret;
    }
}
