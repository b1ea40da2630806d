/*
 * Stand-in for the ad SDK's content ad, which can't be had here: a plain ad.
 */
package com.google.android.gms.ads.formats;

public class h extends c_2 {

    public interface a_2 {
        void a(h ad);
    }

    public CharSequence b() {
        return "Ad";
    }

    public CharSequence d() {
        return "A plain content ad";
    }

    public CharSequence f() {
        return "Open";
    }

    public c_2.b_2 e() {
        return new c_2.b_2();
    }

    public void i() {
    }
}
