/*
 * Keeps the scan history in one SQLite table, opened through a SQLiteOpenHelper built in onCreate.
 * Query, insert and delete all act on that table whatever the URI. Insert and delete notify that
 * URI, so cursors registered in query reload.
 */
package com.pelderio.android.history.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.pelderio.android.history.provider.HistoryContract.HistoryTable;

/**
 * Serves the scan history from an SQLite database.
 */
public class HistoryContentProvider extends ContentProvider {

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The database file is history.db at version 1; the table is created the first time the
        // database is opened.
        helper = new SQLiteOpenHelper(getContext(), "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // These column names must match the ContentValues keys that HistoryProvider
                // writes; id is the row key that deletes match on.
                db.execSQL("CREATE TABLE " + HistoryTable.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " text TEXT, display TEXT, format TEXT, timestamp INTEGER, details TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection and sort order go to SQLite as given; grouping and having are not used.
        Cursor cursor = helper.getReadableDatabase().query(HistoryTable.TABLE_NAME, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI, so a notifyChange on that URI tells its observers to
        // reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the request URI, so inserting into .../history as row 7
        // returns .../history/7.
        long id = helper.getWritableDatabase().insert(HistoryTable.TABLE_NAME, null, values);
        notifyChange(uri);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection removes every row.
        int count = helper.getWritableDatabase().delete(HistoryTable.TABLE_NAME, selection, selectionArgs);
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("History rows are not updated");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
