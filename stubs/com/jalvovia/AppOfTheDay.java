/*
 * Stand-in for the App of the Day promotion service, which can't be had here. The promotion is
 * not active; only a test's own call may set it.
 */
package com.jalvovia;

import android.content.Context;

public final class AppOfTheDay {

    private static boolean active;

    private AppOfTheDay() {
    }

    public static boolean isActive(Context context) {
        return active;
    }

    /** For tests only. */
    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
