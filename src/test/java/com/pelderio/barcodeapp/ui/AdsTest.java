/*
 * Drives the ad and rating paths of the started capture activity. It reaches into the ad managers
 * through reflection to back-date loads and to read counters. AppTestSupport resets the
 * InterstitialManager singleton and App of the Day before each test, so no state carries over.
 * Dialogs are driven through their buttons, and the main looper is idled after each click so the
 * next dialog or started activity is there to check.
 */
package com.pelderio.barcodeapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.loader.InterstitialManager;
import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jalvovia.AppOfTheDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestSupport {

    @Test
    public void startShowsBannerAndNativeAdAndNoAdsButtonOpensItsStorePage() {
        start();

        ViewGroup banner = activity.findViewById(R.id.ad_view);
        // Once start has let their loads finish, the banner and the native ad both show the text
        // "Ad".
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        TextView headline = activity.findViewById(R.id.ad_headline);
        assertEquals("Ad", headline.getText().toString());

        activity.findViewById(R.id.no_ads_button).performClick();
        assertEquals("market://details?id=" + activity.getString(R.string.no_ads_package),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void resumingAfterTheRefreshIntervalShowsANewNativeAd() {
        start();
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        View shown = container.getChildAt(0);
        // Reaches the native ad loader through the activity's adManager and nativeAd fields so its
        // last load can be back-dated.
        Object loader = ReflectionHelpers.getField(
                ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "adManager"), "nativeAd"),
                "nativeAdLoader");
        long lastLoadTime = ReflectionHelpers.getField(loader, "lastLoadTime");
        // Back-dates the last load by 101 seconds, past the refresh interval, so the resume below
        // has to load anew.
        ReflectionHelpers.setField(loader, "lastLoadTime", lastLoadTime - 101 * 1000);

        // Pause and then resume is what starts the refresh; the new ad replaces the old view and
        // leaves exactly one child.
        controller.pause().resume();
        idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(shown, container.getChildAt(0));
    }

    @Test
    public void appOfTheDayMakesTheAppProWithOneToastAndNoAds() {
        // Set before start, so the activity sees the pro state from its first creation.
        AppOfTheDay.setActive(true);
        start();

        assertEquals("You have now the Pro version, thanks to App of the Day", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_ads_button).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());

        // A second activity in the same process must not repeat the toast, so the count stays 1.
        Robolectric.buildActivity(BarcodeCaptureActivity.class).setup();
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void backFromScanningOffersRatingOnceAndConfirmingOpensTheAppsStorePage() {
        start();

        activity.onBackPressed();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        // Back first asks whether to rate the app instead of closing the activity.
        assertFalse(activity.isFinishing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Agreeing opens a second, confirming dialog rather than going straight to the store.
        assertNotEquals(question, confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.dev.media.Scanner.barcode.pro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        // Once rating has been offered, a later activity's back press opens no new dialog and
        // finishes that activity; the latest dialog is still the confirming one.
        BarcodeCaptureActivity later = Robolectric.buildActivity(BarcodeCaptureActivity.class).setup().get();
        later.onBackPressed();
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(later.isFinishing());
    }

    @Test
    public void interstitialIsTriedOnlyOnceRatingWasOfferedAndAtMostOnceAMinute() {
        start();
        InterstitialManager interstitials = InterstitialManager.getInstance();

        // A decode before rating was offered leaves the interstitial counter at 0.
        activity.onBarcodeDecoded(0, new Result("first", null, null, BarcodeFormat.QR_CODE), null);
        assertEquals(0, interstitials.showCounter);

        activity.onBackPressed();
        // Declining the rating keeps the activity open, and an interstitial shows, so the last
        // show time is above 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        int shownAt = interstitials.lastShownTime;
        assertTrue(shownAt > 0);

        // Two more decodes within the minute load a new ad but do not show it, so the last show
        // time stays the same.
        activity.onBarcodeDecoded(0, new Result("second", null, null, BarcodeFormat.QR_CODE), null);
        activity.onBarcodeDecoded(0, new Result("third", null, null, BarcodeFormat.QR_CODE), null);
        idle();
        assertTrue(interstitials.isAdLoaded());
        assertEquals(shownAt, interstitials.lastShownTime);
    }
}
