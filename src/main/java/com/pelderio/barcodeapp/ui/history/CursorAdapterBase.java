package com.pelderio.barcodeapp.ui.history;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter over a cursor, one row a list item. Unlike the support CursorAdapter it needs no
 * _id column: an item's id is its position.
 */
public abstract class CursorAdapterBase extends BaseAdapter {

    private final Context context;
    private Cursor cursor;

    public CursorAdapterBase(Context context, Cursor cursor, int flags) {
        this.context = context;
        this.cursor = cursor;
    }

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    public abstract void bindView(View view, Context context, Cursor cursor);

    /**
     * Shows the new cursor and closes the old one.
     */
    public void changeCursor(Cursor newCursor) {
        // The old cursor is kept aside so the new one is in place before the old one closes.
        Cursor old = cursor;
        cursor = newCursor;
        // The same cursor passed again stays open, since closing it would close the cursor now
        // shown.
        if (old != null && old != newCursor) {
            old.close();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // No cursor means an empty list, not an error.
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * The cursor moved to the row, or null when there is no such row.
     */
    @Override
    public Object getItem(int position) {
        // moveToPosition is false for a position outside the rows, so such a position yields null.
        if (cursor != null && cursor.moveToPosition(position)) {
            return cursor;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // An id is only a position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This moves the shared cursor, and newView and bindView read this row from it, so they
        // must not move it themselves.
        cursor.moveToPosition(position);
        // A recycled view still holds an earlier row, so bindView has to set every field it shows.
        View view = convertView != null ? convertView : newView(context, cursor, parent);
        bindView(view, context, cursor);
        return view;
    }
}
