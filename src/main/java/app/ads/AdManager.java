/*
 * Manages the banner, native and interstitial ads and the no-ads button for a host activity, with
 * ProStatus deciding whether a paying user sees ads. setup must run before the view-based methods,
 * because it caches the button, container and ad view that they use. showAds then creates and
 * loads the banner and native ads. populateNativeAd fills a given group once an ad has loaded, and
 * destroy cancels native refresh. The rate dialog and the interstitial share one preference
 * counter, show_rate_counter, which has to be set before updateInterstitialState will show
 * anything.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.rate.RateDialog;
import com.ads.loader.AdLoadedListener;
import com.ads.loader.InterstitialManager;
import com.ads.loader.NativeAdManager;
import com.dev.media.Scanner.barcode.pro.R;
import com.google.android.gms.ads.AdView;
import com.jalvovia.ProStatus;

public class AdManager {

    /**
     * Created only in showAds, and only for non-pro users while ads are enabled; it stays null
     * otherwise, which is why destroyNativeAd checks it.
     */
    NativeAdManager nativeAd;

    Activity host;
    ImageButton noAdsButton;

    View bottomAdView, adView, adContainer;

    /**
     * Starts true and is only ever set to false, in showAds when the layout has no ad_view, so a
     * layout without an ad slot turns ads off for the life of this instance.
     */
    boolean adsEnabled = true;
    /**
     * Set after an interstitial is shown and cleared by the next call, so two interstitials never
     * come from back-to-back calls of updateInterstitialState.
     */
    boolean interstitialPending;

    public void setNoAdsIcon() {
        if (noAdsButton != null) {
            noAdsButton.setImageResource(R.drawable.noads);
        }
    }

    public void updateInterstitialState(Activity activity) {
        if (!adsEnabled || ProStatus.getInstance().isPro()) {
            return;
        }

        // When the flag is set, this call only clears it; for example, call 1 shows an ad and sets
        // it, call 2 clears it, and call 3 may show again.
        if (interstitialPending || InterstitialManager.getInstance() == null) {
            if (interstitialPending) {
                interstitialPending = false;
            }
        } else {
            // The counter becomes 1 once showRateDialog has run, so no interstitial appears before
            // the user has seen the rate dialog.
            int rateCounter = PreferenceManager.getDefaultSharedPreferences(activity).getInt("show_rate_counter", 0);
            if (rateCounter > 0
                    && InterstitialManager.getInstance().tryShowAd()) {
                interstitialPending = true;
            }
        }
    }

    public void onAdMessage(Activity activity, String message) {
    }

    public void setup(final FragmentActivity host) {
        this.host = host;
        // The initialized check keeps repeated setup calls, one per activity, from initialising
        // the shared InterstitialManager more than once.
        if (InterstitialManager.getInstance() != null &&
                !InterstitialManager.getInstance().initialized) {
            InterstitialManager.getInstance().init(host.getApplicationContext(), host.getString(R.string.key_interstetial), "YOUR_ADMOB_APP_ID");
        }

        noAdsButton = (ImageButton) host.findViewById(R.id.no_ads_button);
        adContainer = host.findViewById(R.id.ad_container);
        // The ad view is looked up inside the container, so the layout has to nest ad_view within
        // ad_container.
        adView = adContainer.findViewById(R.id.ad_view);
    }

    public void loadNativeAd(final ViewGroup group) {
        try {
            if (adsEnabled) {
                nativeAd.setAdLoadedListener(new AdLoadedListener() {
                    @Override
                    public void onAdLoaded() {
                        populateNativeAd(group);
                    }
                });
            }
        } catch (Throwable e) {
            // Never ever crash the app
        }
    }

    public void logAdMessage(String message) {
    }

    /**
     * Only writes when the state actually changes, and hides with GONE so the freed space
     * collapses; an INVISIBLE view counts as not visible and is left alone by a hide request.
     */
    public void setAdVisible(boolean visible) {
        if ((visible && adView.getVisibility() != View.VISIBLE) ||
                (!visible && adView.getVisibility() == View.VISIBLE)) {
            adView.setVisibility(visible ?
                    View.VISIBLE : View.GONE);
        }
    }

    public boolean showAds(FragmentActivity activity, boolean adChoicesLeft) {
        // Preferences must be loaded before isPro is asked below, since the pro check reads them.
        ProStatus.getInstance().initPrefs(activity);
        ProStatus.getInstance().showProUnlockedMessage(activity);

        if (activity.findViewById(R.id.ad_view) == null) {
            adsEnabled = false;
        }

        if (adsEnabled) {
            if (!ProStatus.getInstance().isPro()) {
                nativeAd = new NativeAdManager(
                        (AdView) activity.findViewById(R.id.ad_view),
                        activity,
                        adChoicesLeft,
                        activity.getResources().getString(R.string.key_native));

                nativeAd.loadBannerAd();
            } else {
                hideAdViews(activity);
            }
            // These run for pro users as well; the click listener opens the store, and
            // showInterstitial resets the interstitial counter.
            setNoAdsClickListener(activity);
            showNativeAd(activity);
            showInterstitial();
        }

        return adsEnabled;
    }

    public void setNoAdsIconSecondary() {
        if (noAdsButton != null) {
            noAdsButton.setImageResource(R.drawable.noads2);
        }
    }

    void showNativeAd(Activity activity) {
        try {
            if (adsEnabled) {
                nativeAd.loadNativeAd();
            }
        } catch (Throwable e) {
            // Never ever crash the app
        }
    }

    public boolean isAdFree() {
        return false;
    }

    public void hideAdViews(final FragmentActivity activity) {
        activity.findViewById(R.id.ad_view).setVisibility(View.GONE);
        noAdsButton.setVisibility(View.GONE);
    }

    public boolean isAdsDisabled() {
        return false;
    }

    public void populateNativeAd(ViewGroup group) {
        try {
            if (adsEnabled && !ProStatus.getInstance().isPro()) {
                // Clears any earlier ad so the group holds exactly one native ad after each load.
                if (group.getChildCount() > 0) {
                    group.removeAllViews();
                }
                // The two layouts and the view ids tell the manager how to inflate and bind
                // app-install and content ads; host comes from setup.
                nativeAd.showNativeAd(
                        group,
                        host,
                        R.layout.native_app_install_ad,
                        R.layout.native_content_ad,
                        R.id.native_ad_view,
                        R.id.ad_headline,
                        R.id.ad_body,
                        R.id.ad_call_to_action,
                        R.id.ad_icon);
            }
        } catch (Throwable e) {
            // Never ever crash the app
        }
    }

    public void hideAdButtons() {
        if (noAdsButton != null) {
            noAdsButton.setVisibility(View.GONE);
        }

        if (bottomAdView != null && bottomAdView.getVisibility() != View.GONE) {
            bottomAdView.setVisibility(View.GONE);
        }
    }

    public void showNativeAdOnResume(final Activity activity) {
        showNativeAd(activity);
    }

    /**
     * The click opens the store page of the package named by no_ads_package; the catch keeps a
     * device with no store app from crashing.
     */
    public void setNoAdsClickListener(final FragmentActivity activity) {
        if (noAdsButton != null) {
            noAdsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + activity.getString(R.string.no_ads_package)));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No store app on this device.
                    }
                }
            });
        }
    }

    public void showNoAdsButton() {
        if (noAdsButton != null && !ProStatus.getInstance().isPro()) {
            noAdsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the dialog was shown.
     */
    public boolean showRateDialog(final FragmentActivity activity) {
        // The rate dialog is shown only once; the counter is kept in the preferences.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getInt("show_rate_counter", 0) < 1) {
            // commit writes synchronously and happens before the dialog opens, so the No path
            // below already reads a counter of 1 when it calls updateInterstitialState.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("show_rate_counter", 1).commit();
            RateDialog.show(activity,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Choosing to rate resets the interstitial counter and closes the
                            // activity.
                            if (InterstitialManager.getInstance() != null) {
                                InterstitialManager.getInstance().resetCounter();
                            }
                            activity.finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining primes the counter, then either closes the activity or,
                            // when ads apply, gives the interstitial a chance to show.
                            if (InterstitialManager.getInstance() != null) {
                                InterstitialManager.getInstance().primeCounter();
                            }
                            if (!adsEnabled || ProStatus.getInstance().isPro()) {
                                activity.finish();
                            } else {
                                updateInterstitialState(activity);
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    public void showInterstitial() {
        if (InterstitialManager.getInstance() != null) {
            InterstitialManager.getInstance().resetCounter();
        }
    }

    public void onAdsResume(FragmentActivity activity) {
    }

    /**
     * Stops native ad refreshing; nativeAd is null-checked because pro users never get one.
     */
    void destroyNativeAd() {
        try {
            if (adsEnabled) {
                if (nativeAd != null) {
                    nativeAd.cancelNativeRefresh();
                }
            }
        } catch (Throwable e) {
            // Never ever crash the app
        }
    }

    public void onAdsPause(FragmentActivity activity) {
    }

    public void destroy() {
        destroyNativeAd();
    }

    /**
     * Detaching the listener means a later native load no longer calls populateNativeAd.
     */
    public void reloadNativeAd() {
        try {
            if (adsEnabled && !ProStatus.getInstance().isPro()) {
                nativeAd.setAdLoadedListener(null);
            }
        } catch (Throwable e) {
            // Never ever crash the app
        }
    }
}
