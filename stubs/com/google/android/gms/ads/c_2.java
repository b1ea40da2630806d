/*
 * Stand-in for the ad SDK's ad request and its builder, which can't be had here.
 */
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
