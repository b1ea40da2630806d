package com.pelderio.android.history.provider;

import android.net.Uri;

/**
 * Where the scan history is served. Its columns: text, display, format, timestamp, details, id.
 */
public final class HistoryContract {

    public static final String AUTHORITY = "com.dev.media.Scanner.barcode.pro.history";

    private HistoryContract() {
    }

    public static final class HistoryTable {

        public static final String TABLE_NAME = "history";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

        private HistoryTable() {
        }
    }
}
