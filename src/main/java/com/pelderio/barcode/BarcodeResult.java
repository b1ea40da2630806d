package com.pelderio.barcode;

import com.pelderio.format.CodeFormat;

/**
 * One scanned barcode: its text, its raw bytes (may be null), its format and when it was scanned
 * (epoch milliseconds).
 */
public class BarcodeResult {

    private final String text;
    /**
     * The array is kept as given, not copied; getRawBytes returns that same array.
     */
    private final byte[] rawBytes;
    private final CodeFormat format;
    private final long timestamp;

    public BarcodeResult(String text, byte[] rawBytes, CodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.format = format;
        this.timestamp = timestamp;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public CodeFormat getFormat() {
        return format;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
