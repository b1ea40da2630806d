/*
 * Stand-in for the ad SDK's app-install ad, which can't be had here: a plain ad.
 */
package com.google.android.gms.ads.formats;

public class g extends c_2 {

    public interface a_2 {
        void a(g ad);
    }

    public CharSequence b() {
        return "Ad";
    }

    public CharSequence d() {
        return "A plain app-install ad";
    }

    public CharSequence f() {
        return "Install";
    }

    public c_2.b_2 e() {
        return new c_2.b_2();
    }

    public void j() {
    }

    public void k() {
    }
}
