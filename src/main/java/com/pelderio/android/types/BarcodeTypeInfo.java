package com.pelderio.android.types;

/**
 * The name and icon of a kind of barcode content.
 */
public class BarcodeTypeInfo {

    /**
     * Both are Android resource ids: one string, one drawable.
     */
    private final int nameResId;
    private final int iconResId;

    public BarcodeTypeInfo(int nameResId, int iconResId) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
