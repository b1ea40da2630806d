/*
 * Tests how the interstitial manager's counter and one-minute gate decide whether tryShowAd shows
 * an ad, only counts, or starts a load, using Robolectric. init starts a load, and idling the main
 * looper finishes it. resetCounter and primeCounter set where counting starts. Each test builds
 * its own manager, and lastShownTime reads 0 until an ad is actually shown.
 */
package com.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final InterstitialManager manager = new InterstitialManager();

    @Test
    public void afterResetTheFirstCallOnlyCountsThenALoadedAdShowsAtMostOnceAMinute() {
        manager.init(context, "unit", "app");
        idle();
        manager.resetCounter();

        assertFalse(manager.tryShowAd());
        // A call that only counts shows nothing, so the last show time is still 0.
        assertEquals(0, manager.lastShownTime);
        assertTrue(manager.tryShowAd());
        idle();

        assertTrue(manager.isAdLoaded());
        assertFalse(manager.tryShowAd());
        // Moves the last show 61 back so the once-a-minute gap has passed and the loaded ad may
        // show again.
        manager.lastShownTime -= 61;
        assertTrue(manager.tryShowAd());
    }

    @Test
    public void afterPrimeTheFirstCallShowsALoadedAd() {
        manager.init(context, "unit", "app");
        idle();
        manager.primeCounter();

        assertTrue(manager.tryShowAd());
        assertFalse(manager.isAdLoaded());
    }

    @Test
    public void withNoLoadedAdItLoadsOneInstead() {
        // Puts in an ad object that was never loaded, and skips init, so tryShowAd finds no loaded
        // ad.
        ReflectionHelpers.setField(manager, "interstitialAd", new InterstitialAd(context));
        manager.primeCounter();

        assertFalse(manager.tryShowAd());
        idle();
        assertTrue(manager.isAdLoaded());
        assertEquals(0, manager.lastShownTime);
    }

    /**
     * Runs every task queued on the main looper, where these tests see ad loads finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
