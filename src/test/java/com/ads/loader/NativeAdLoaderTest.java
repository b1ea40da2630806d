/*
 * Tests when NativeAdLoader starts a load, with the main looper's clock standing in for time. A
 * test can set adStale and lastLoadTime directly to put the loader into the state it needs. A
 * fresh ad is kept. A stale ad loads at once only when its last load is past the refresh interval.
 * Otherwise the loader schedules one delayed refresh, and cancelRefresh drops it.
 */
package com.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NativeAdLoader loader = new NativeAdLoader(context, "unit");
    private int loads;

    /**
     * Counts each onAdLoaded callback, which is how every test sees how many loads finished.
     */
    @Before
    public void countLoads() {
        loader.setListener(new AdLoadedListener() {
            @Override
            public void onAdLoaded() {
                loads++;
            }
        });
    }

    @Test
    public void loadsWhenThereIsNoAdAndWhenForced() {
        loader.loadAd(context, true);
        idle();
        assertEquals(1, loads);

        loader.loadAd(context, false);
        idle();
        assertEquals(2, loads);
    }

    @Test
    public void freshAdIsKeptAndAShownAdGetsOnlyOneDelayedRefresh() {
        loader.loadAd(context, true);
        idle();

        loader.loadAd(context, true);
        // Runs the looper 102 seconds ahead, past any delayed refresh, to show that a fresh ad
        // scheduled none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(102));
        assertEquals(1, loads);

        // Marks the ad as shown and just loaded, so a refresh has to wait out the interval.
        loader.adStale = true;
        loader.lastLoadTime = System.currentTimeMillis();
        loader.loadAd(context, true);
        // A second call while a refresh is waiting adds no other: loads stays 1 now and later
        // rises only to 2.
        loader.loadAd(context, true);
        idle();
        assertEquals(1, loads);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(102));
        assertEquals(2, loads);
    }

    @Test
    public void shownAdLoadsAgainOncePastTheInterval() {
        loader.loadAd(context, true);
        idle();
        loader.adStale = true;

        // 99 seconds back is still inside the interval, so this call loads nothing at once.
        loader.lastLoadTime -= 99 * 1000;
        loader.loadAd(context, true);
        idle();
        assertEquals(1, loads);

        // Drops the refresh that the previous call scheduled, so only the next call's own load is
        // counted.
        loader.cancelRefresh();
        // Now 101 seconds back in all, past the interval, so the load starts at once.
        loader.lastLoadTime -= 2 * 1000;
        loader.loadAd(context, true);
        idle();
        assertEquals(2, loads);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
