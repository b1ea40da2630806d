/*
 * Stand-in for the ad SDK's video controller of an ad, which can't be had here. Its ads hold no
 * video.
 */
package com.google.android.gms.ads;

public final class VideoController {
}
