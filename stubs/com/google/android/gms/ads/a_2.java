/*
 * Stand-in for the ad SDK's ad listener, which can't be had here. Every event is a no-op until a
 * subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

    /** An ad was loaded. */
    public void a() {
    }

    /** A load failed with this error code. */
    public void a(int errorCode) {
    }

    /** The ad was closed. */
    public void b() {
    }
}
