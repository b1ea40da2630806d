package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the activity after a long spell with no scanning, to save the battery.
 */
public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    /** Starts the timer. */
    public void start() {
        onActivity();
    }

    /** The user did something: the timer starts again. */
    public void onActivity() {
        // Removing first keeps at most one finish pending, so each call pushes the deadline back
        // by the full delay.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    /**
     * Without this, the pending task still finishes the activity once the delay runs out.
     */
    public void close() {
        handler.removeCallbacks(finishTask);
    }
}
