/*
 * Stand-in for the ad SDK's native ad loader and its builder, which can't be had here. A load
 * answers later on the main looper, as a network would, with a plain app-install or content ad in
 * turn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.d_2;

public class b_2 {

    private static int loads;
    private final a_2 builder;

    b_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean appInstall = loads++ % 2 == 0;
                if (appInstall && builder.appInstallListener != null) {
                    builder.appInstallListener.a(new com.google.android.gms.ads.formats.g());
                } else if (builder.contentListener != null) {
                    builder.contentListener.a(new com.google.android.gms.ads.formats.h());
                }
                if (builder.adListener != null) {
                    builder.adListener.a();
                }
            }
        });
    }

    public static class a_2 {
        com.google.android.gms.ads.formats.g.a_2 appInstallListener;
        com.google.android.gms.ads.formats.h.a_2 contentListener;
        com.google.android.gms.ads.a_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 a(com.google.android.gms.ads.formats.g.a_2 listener) {
            appInstallListener = listener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.formats.h.a_2 listener) {
            contentListener = listener;
            return this;
        }

        public a_2 a(com.google.android.gms.ads.a_2 listener) {
            adListener = listener;
            return this;
        }

        public a_2 a(d_2 options) {
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}
