package com.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.e;
import com.google.android.gms.ads.formats.g;
import com.google.android.gms.ads.formats.h;
import com.google.android.gms.ads.j;

public class NativeAdLoader {

    com.google.android.gms.ads.formats.c_2 nativeAd;
    /**
     * 100 * 1000 ms = 100 seconds between native ad loads.
     */
    final long refreshIntervalMs = 100 * 1000;
    Context context;
    long lastLoadTime = 0;
    /**
     * True once the current ad has been shown (or before any load); a fresh load sets it false, so
     * an unshown ad is not replaced on a waiting load.
     */
    boolean adStale = true;
    /**
     * Keeps at most one refreshTask posted on the handler at a time.
     */
    boolean refreshScheduled = false;
    private Handler handler = new Handler();
    boolean adChoicesLeft = true;
    AdLoadedListener listener;
    String adUnitId;

    public NativeAdLoader(Context context, String adUnit) {
        this.context = context;
        adUnitId = adUnit;
    }


    private void populateAppInstallAd(g nativeAppInstallAd,
                                      NativeAppInstallAdView adView, int headline, int body, int cta, int icon) {
        nativeAppInstallAd.j();
        adView.setHeadlineView(adView.findViewById(headline));
        adView.setBodyView(adView.findViewById(body));
        adView.setCallToActionView(adView.findViewById(cta));
        adView.setIconView(adView.findViewById(icon));

        ((TextView) adView.getHeadlineView())
                .setText(nativeAppInstallAd.b());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        ((Button) adView.getCallToActionView())
                .setText(nativeAppInstallAd.f());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .e().a());
        adView.setNativeAd(nativeAppInstallAd);
    }

    private void populateContentAd(h nativeContentAd,
                                   NativeContentAdView adView, int headline, int body, int cta, int logo) {
        // find id
        adView.setHeadlineView(adView.findViewById(headline));
        adView.setBodyView(adView.findViewById(body));
        adView.setCallToActionView(adView.findViewById(cta));
        adView.setLogoView(adView.findViewById(logo));

        ((TextView) adView.getHeadlineView())
                .setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd
                .f());

        com.google.android.gms.ads.formats.c_2.b_2 logoImage = nativeContentAd.e();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // assign native ad object to the native view
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Releases the previous ad before a new one replaces it; anything that is not g is treated as
     * h.
     */
    private void destroyNativeAd() {
        if (nativeAd != null) {
            if (nativeAd instanceof g) {
                ((g) nativeAd).k();
            } else {
                ((h) nativeAd).i();
            }
        }
    }

    /**
     * Forces a load when the scheduled delay expires, then clears the flag so a new refresh can be
     * scheduled.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (context != null) {
                try {
                    loadAd(context, false);
                    refreshScheduled = false;
                } catch (Throwable t) {

                }
            }
        }
    };

    public void cancelRefresh() {
        if (refreshScheduled) {
            refreshScheduled = false;
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Ignored while a refresh is already pending, so the first delay wins.
     */
    public void scheduleRefresh(long delay) {
        if (!refreshScheduled) {
            refreshScheduled = true;
            handler.postDelayed(refreshTask, delay);
        }
    }

    /**
     * Loads when forced (canWait false), when there is no ad yet, or when the shown ad is stale
     * and more than refreshIntervalMs has passed. Otherwise it may schedule a delayed reload.
     */
    public void loadAd(final Context con, boolean canWait) {
        try {
            long currentTime = System.currentTimeMillis();

            if (!canWait || ((currentTime - lastLoadTime > refreshIntervalMs) && adStale) || nativeAd == null) {
                // Stamped at request time, not on arrival, so the interval counts from the
                // request.
                lastLoadTime = System.currentTimeMillis();
                g.a_2 appInstallListener = new g.a_2() {
                    @Override
                    public void a(g appInstallAd) {
                        try {

                            // The old ad is released before the field is overwritten; both
                            // listeners follow the same order.
                            destroyNativeAd();
                            nativeAd = appInstallAd;
                            adStale = false;

                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                        } catch (Throwable t) {

                        }
                    }
                };

                h.a_2 contentAdLoadListener = new h.a_2() {
                    @Override
                    public void a(h contentAd) {
                        try {

                            destroyNativeAd();
                            nativeAd = contentAd;
                            adStale = false;

                            if (listener != null) {
                                listener.onAdLoaded();
                            }
                        } catch (Throwable t) {

                        }
                    }
                };

                new com.google.android.gms.ads.b_2.a_2(con, adUnitId)
                        .a(appInstallListener)
                        .a(contentAdLoadListener)
                        .a(new com.google.android.gms.ads.a_2() {
                            @Override
                            public void a(int errorCode) {
                            }
                        })
                        .a(new com.google.android.gms.ads.formats.d_2.a_2().a(new j.a_2().a(true).a()).b(adChoicesLeft ? 0 :1).a())
                        .a()
                        .a(new com.google.android.gms.ads.c_2.a_2().a());
            } else if (adStale && currentTime - lastLoadTime <= refreshIntervalMs) {
                // reload the shown ad once the refresh interval has passed
                scheduleRefresh(lastLoadTime + refreshIntervalMs + 1000 - currentTime);
            }
        } catch (Throwable t) {
        }
    }

    public void showNativeAd(ViewGroup view, Activity activity,
                             int adLayout, int contentAdLayout, int adViewId, int headline, int body,
                             int cta, int icon) {
        try {
            if (nativeAd == null) {
                return;
            }

            // The first show of a freshly loaded ad restarts the interval clock and marks it
            // stale, so the next waiting load happens no sooner than 100 s later.
            if (!adStale) {
                lastLoadTime = System.currentTimeMillis();
                adStale = true;
            }

            // Showing an ad drops any pending refresh; the next loadAd call decides again.
            cancelRefresh();

            if (nativeAd instanceof g) {
                // The layout is inflated into view with attachToRoot true, and the ad view is
                // looked up by adViewId from the container.
                activity.getLayoutInflater().inflate(adLayout, view, true);
                e adView = (e) view
                        .findViewById(adViewId);
                populateAppInstallAd((g) nativeAd,
                        (NativeAppInstallAdView) adView, headline, body, cta, icon);
            } else if (nativeAd instanceof h) {
                activity.getLayoutInflater().inflate(contentAdLayout, view, true);
                e adView = (e) view
                        .findViewById(adViewId);
                populateContentAd((h)(nativeAd),
                        (NativeContentAdView) adView, headline, body, cta, icon);
            }
        } catch (Throwable t) {

        }

    }

    public void setListener(AdLoadedListener listener) {
        this.listener = listener;
    }

    public void setAdChoicesLeft(boolean adChoicesLeft) {
        this.adChoicesLeft = adChoicesLeft;
    }
}
