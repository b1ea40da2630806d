/*
 * Stand-in for the ad SDK's ad size, which can't be had here: a width and a height.
 */
package com.google.android.gms.ads;

public final class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AdSize)) {
            return false;
        }
        AdSize other = (AdSize) object;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
