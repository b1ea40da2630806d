/*
 * Stand-in for the ad SDK's native ad options and their builder, which can't be had here.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

public class d_2 {

    public static class a_2 {
        public a_2 a(j videoOptions) {
            return this;
        }

        public a_2 b(int adChoicesPlacement) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
