/*
 * Fetches one native ad at a time, either app-install or content, keeps it in nativeAd and renders
 * it into a caller's layout on demand. Freshness is tracked by adStale and lastLoadTime:
 * showNativeAd marks a fresh ad stale and stamps the time. loadAd with canWait reloads only when
 * no ad is held or a stale ad is older than refreshIntervalMs, and otherwise posts refreshTask on
 * the Handler to reload later. Each arrival replaces and destroys the previous ad and notifies
 * listener. Throwables are swallowed throughout, so failures leave the current ad and flags as
 * they were.
 */
package com.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class NativeAdLoader {

    NativeAd nativeAd;
    /**
     * 100 000 ms, so a shown ad becomes eligible for replacement 100 seconds after it was first
     * displayed.
     */
    final long refreshIntervalMs = 100 * 1000;
    Context context;
    long lastLoadTime = 0;
    /**
     * True when no ad is held or the held ad has already been shown; each newly arrived ad clears
     * it.
     */
    boolean adStale = true;
    /**
     * Keeps at most one refreshTask pending on the handler.
     */
    boolean refreshScheduled = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the loader must
     * be created on a thread that has one, and refreshTask runs there.
     */
    private Handler handler = new Handler();
    boolean adChoicesLeft = true;
    AdLoadedListener listener;
    String adUnitId;

    public NativeAdLoader(Context context, String adUnit) {
        this.context = context;
        adUnitId = adUnit;
    }


    /**
     * Registers the asset views by id, then fills them. The layout must supply a TextView for
     * headline and body, a Button for cta and an ImageView for icon; a missing icon image or a
     * wrong view type throws, and showNativeAd's catch absorbs it.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
                                      NativeAppInstallAdView adView, int headline, int body, int cta, int icon) {
        nativeAppInstallAd.getVideoController();
        adView.setHeadlineView(adView.findViewById(headline));
        adView.setBodyView(adView.findViewById(body));
        adView.setCallToActionView(adView.findViewById(cta));
        adView.setIconView(adView.findViewById(icon));

        ((TextView) adView.getHeadlineView())
                .setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView())
                .setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .getIcon().getDrawable());
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Same steps as populateAppInstallAd, but the last id is registered as the logo view and the
     * call-to-action only needs to be a TextView.
     */
    private void populateContentAd(NativeContentAd nativeContentAd,
                                   NativeContentAdView adView, int headline, int body, int cta, int logo) {
        // find id
        adView.setHeadlineView(adView.findViewById(headline));
        adView.setBodyView(adView.findViewById(body));
        adView.setCallToActionView(adView.findViewById(cta));
        adView.setLogoView(adView.findViewById(logo));

        ((TextView) adView.getHeadlineView())
                .setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd
                .getCallToAction());

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // The logo is optional: its view is hidden when no image is supplied instead of failing on
        // a null.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        // assign native ad object to the native view
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Releases the previous ad before a new one replaces it; anything that is not an app-install
     * ad is treated as a content ad.
     */
    private void destroyNativeAd() {
        if (nativeAd != null) {
            if (nativeAd instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd) nativeAd).destroy();
            } else {
                ((NativeContentAd) nativeAd).destroy();
            }
        }
    }

    /**
     * Forces a request with canWait false, then clears refreshScheduled so a later scheduleRefresh
     * can post again.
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
     * While a task is pending the new delay is ignored, so the earliest scheduled reload wins.
     */
    public void scheduleRefresh(long delay) {
        if (!refreshScheduled) {
            refreshScheduled = true;
            handler.postDelayed(refreshTask, delay);
        }
    }

    public void loadAd(final Context con, boolean canWait) {
        try {
            long currentTime = System.currentTimeMillis();

            // A request goes out when canWait is false, when no ad is held, or when the held ad
            // was shown and more than 100 000 ms have passed since lastLoadTime; an unshown ad is
            // kept. For a shown ad still within the interval, the else branch schedules a reload
            // instead. For example, with lastLoadTime 10 000 and a check at 40 000, the delay is
            // 10 000 + 100 000 + 1 000 - 40 000 = 71 000 ms.
            if (!canWait || ((currentTime - lastLoadTime > refreshIntervalMs) && adStale) || nativeAd == null) {
                // Stamped when the request is sent, before any result arrives.
                lastLoadTime = System.currentTimeMillis();
                NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener = new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        try {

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

                NativeContentAd.OnContentAdLoadedListener contentAdLoadListener = new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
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

                // One request accepts either format, and whichever callback fires stores the
                // result. Videos start muted, and adChoicesLeft passes 0 to setAdChoicesPlacement
                // when true and 1 when false.
                new AdLoader.Builder(con, adUnitId)
                        .forAppInstallAd(appInstallListener)
                        .forContentAd(contentAdLoadListener)
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                                .setAdChoicesPlacement(adChoicesLeft ? 0 :1).build())
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            } else if (adStale && currentTime - lastLoadTime <= refreshIntervalMs) {
                // reload the shown ad once the refresh interval has passed
                scheduleRefresh(lastLoadTime + refreshIntervalMs + 1000 - currentTime);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Renders the held ad into view: the layout for its type is inflated and attached to view,
     * then adViewId is looked up inside it. Nothing happens when no ad has arrived yet.
     */
    public void showNativeAd(ViewGroup view, Activity activity,
                             int adLayout, int contentAdLayout, int adViewId, int headline, int body,
                             int cta, int icon) {
        try {
            if (nativeAd == null) {
                return;
            }

            // Only the first display of a given ad stamps the time, so the refresh interval counts
            // from its first showing, not from each redisplay.
            if (!adStale) {
                lastLoadTime = System.currentTimeMillis();
                adStale = true;
            }

            // Drops any pending reload; a later loadAd with canWait reschedules it from the new
            // timestamp.
            cancelRefresh();

            if (nativeAd instanceof NativeAppInstallAd) {
                activity.getLayoutInflater().inflate(adLayout, view, true);
                NativeAdView adView = (NativeAdView) view
                        .findViewById(adViewId);
                populateAppInstallAd((NativeAppInstallAd) nativeAd,
                        (NativeAppInstallAdView) adView, headline, body, cta, icon);
            } else if (nativeAd instanceof NativeContentAd) {
                activity.getLayoutInflater().inflate(contentAdLayout, view, true);
                NativeAdView adView = (NativeAdView) view
                        .findViewById(adViewId);
                // For content ads the icon id is passed on as the logo view.
                populateContentAd((NativeContentAd)(nativeAd),
                        (NativeContentAdView) adView, headline, body, cta, icon);
            }
        } catch (Throwable t) {

        }

    }

    public void setListener(AdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Read at each request, so it must be set before loadAd to affect that request.
     */
    public void setAdChoicesLeft(boolean adChoicesLeft) {
        this.adChoicesLeft = adChoicesLeft;
    }
}
