/*
 * Stand-in for the ad SDK's video options and their builder, which can't be had here.
 */
package com.google.android.gms.ads;

public class j {

    public static class a_2 {
        public a_2 a(boolean startMuted) {
            return this;
        }

        public j a() {
            return new j();
        }
    }
}
