/*
 * Immutable wrapper around an AdSize that offers preset size constants. equals, hashCode and
 * toString all delegate to the wrapped size, so two wrappers compare equal whenever their sizes
 * do.
 */
package com.google.ads;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class AdSizeWrapper {
    public static final AdSizeWrapper AUTO_SIZE = new AdSizeWrapper(-1, -2);

    public static final AdSizeWrapper BANNER = new AdSizeWrapper(320, 50);

    public static final AdSizeWrapper MEDIUM_RECTANGLE = new AdSizeWrapper(300, 250);

    public static final AdSizeWrapper FULL_BANNER = new AdSizeWrapper(468, 60);

    public static final AdSizeWrapper LEADERBOARD = new AdSizeWrapper(728, 90);

    public static final AdSizeWrapper WIDE_SKYSCRAPER = new AdSizeWrapper(160, 600);

    private final AdSize adSize;

    /**
     * Private, so width-and-height construction happens only for the constants here; outside code
     * wraps an existing AdSize.
     */
    private AdSizeWrapper(int width, int height) {
        this(new AdSize(width, height));
    }

    public AdSizeWrapper(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public final boolean equals(Object object) {
        // Also returns false for null, since instanceof rejects it; a wrapper holding a null size
        // would throw here and in hashCode.
        if (!(object instanceof AdSizeWrapper)) {
            return false;
        }
        AdSizeWrapper adSizeNew = (AdSizeWrapper) object;
        return adSize.equals(adSizeNew.adSize);
    }

    @Override
    public final int hashCode() {
        return adSize.hashCode();
    }

    @Override
    public final String toString() {
        return adSize.toString();
    }
}
