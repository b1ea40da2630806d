package com.pelderio.android.history;

import com.pelderio.barcode.BarcodeResult;

/**
 * A scan as the history keeps it: the result, the text to display and any details.
 */
public class HistoryRecord {

    /**
     * All fields are final; a record does not change after construction.
     */
    private final BarcodeResult result;
    private final String display;
    private final String details;

    public HistoryRecord(BarcodeResult result, String display, String details) {
        this.result = result;
        this.display = display;
        this.details = details;
    }

    public BarcodeResult getResult() {
        return result;
    }
}
