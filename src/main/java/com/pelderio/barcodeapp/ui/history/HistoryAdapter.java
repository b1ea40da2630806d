/*
 * Turns history cursor rows into list rows. newView inflates an empty row layout, and bindView
 * fills it from the cursor's current row. bindView reads the columns by position, rebuilds a
 * BarcodeResult from them, and uses BarcodeTypes to find the type name and icon shown in the row.
 * The cursor's column order must match the projection built by the loader.
 */
package com.pelderio.barcodeapp.ui.history;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.media.Scanner.barcode.pro.R;
import com.pelderio.android.types.BarcodeTypeInfo;
import com.pelderio.android.types.BarcodeTypes;
import com.pelderio.barcode.BarcodeResult;
import com.pelderio.format.CodeFormat;

import java.text.DateFormat;
import java.util.Date;

public class HistoryAdapter extends CursorAdapterBase {

    private LayoutInflater inflater;
    private Activity activity;

    /**
     * The context is cast to Activity, so the adapter must be created with an Activity; any other
     * Context throws ClassCastException here.
     */
    public HistoryAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity = (Activity) context;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false because the list view attaches each returned row itself.
        return inflater.inflate(R.layout.history_row, viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Columns are read by index, so the projection must keep the order text, display, format,
        // timestamp, details.
        String text = cursor.getString(0);
        String displayText = cursor.getString(1);
        String format = cursor.getString(2);
        long timestamp = cursor.getLong(3);
        String details = cursor.getString(4);

        // The stored format string is turned back into a CodeFormat by name, so it must match one
        // that valueOf accepts.
        BarcodeResult result = new BarcodeResult(text, null,
            CodeFormat.valueOf(format), timestamp);
        BarcodeTypeInfo typeInfo = BarcodeTypes.find(
                (Activity) context,
                result
        );

        String typeName = activity.getString(typeInfo.getNameResId());
        String formattedTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                .format(new Date(result.getTimestamp()));
        String shortText = result.getText();

        TextView typeTextView = (TextView) view.findViewById(R.id.history_row_type);
        typeTextView.setText(typeName);
        TextView textView = (TextView) view.findViewById(R.id.history_row_text);
        textView.setText(shortText);

        if (typeInfo != null) {
            ImageView img = (ImageView) view.findViewById(R.id.history_row_icon);
            img.setImageResource(typeInfo.getIconResId());
        }
    }

}
