/*
 * Wraps a ContentResolver for the history table. loadHistory starts or restarts a loader under one
 * fixed id, and the other methods insert, delete and count rows at HistoryTable.CONTENT_URI.
 */
package com.pelderio.android.history.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.LoaderManager;

import com.pelderio.android.history.provider.HistoryContract.HistoryTable;
import com.pelderio.barcode.BarcodeResult;

/**
 * Reads and changes the scan history through its content provider.
 */
public class HistoryProvider {

    /**
     * Loader id shared by initLoader and restartLoader, so both calls address the same loader.
     */
    public static final int HISTORY_LOADER_ID = 2;

    private final ContentResolver resolver;

    public HistoryProvider(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Starts the history loader the first time, and loads again when it is already active.
     */
    public void loadHistory(LoaderManager loaderManager, LoaderManager.LoaderCallbacks callbacks, boolean active) {
        // restartLoader drops the current data and queries again; initLoader reuses a loader that
        // already exists.
        if (active) {
            loaderManager.restartLoader(HISTORY_LOADER_ID, null, callbacks);
        } else {
            loaderManager.initLoader(HISTORY_LOADER_ID, null, callbacks);
        }
    }

    public void addHistoryItem(BarcodeResult result) {
        ContentValues values = new ContentValues();
        values.put("text", result.getText());
        // The display text is the scanned text itself. No details value is written, so that column
        // stays null.
        values.put("display", result.getText());
        // Stores the format by its enum constant name.
        values.put("format", result.getFormat().name());
        values.put("timestamp", result.getTimestamp());
        resolver.insert(HistoryTable.CONTENT_URI, values);
    }

    public void deleteHistoryItem(int id) {
        // The id is bound as an argument rather than built into the SQL string.
        resolver.delete(HistoryTable.CONTENT_URI, "id = ?", new String[]{String.valueOf(id)});
    }

    public boolean hasHistory() {
        // Only the id column is fetched, since only the row count matters.
        Cursor cursor = resolver.query(HistoryTable.CONTENT_URI, new String[]{"id"}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            // Closed in finally, so the cursor is released even if getCount throws.
            cursor.close();
        }
    }

    /**
     * A null selection deletes every row.
     */
    public void clearHistory() {
        resolver.delete(HistoryTable.CONTENT_URI, null, null);
    }
}
