/*
 * Shows the scan history in a list fed by a cursor loader. onCreateView builds the provider,
 * adapter and list wiring. onResume, and each delete or clear, calls initLoader, whose callbacks
 * query the history table newest first and hand the cursor to the adapter while toggling the empty
 * view. Tapping a row rebuilds a BarcodeResult and passes it to the host activity. Long-pressing a
 * row offers a single delete keyed by the row id. The clear button and the clear-all menu item
 * wipe everything after a confirmation dialog.
 */
package com.pelderio.barcodeapp.ui.history;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dev.media.Scanner.barcode.pro.R;
import com.pelderio.barcodeapp.ui.BarcodeCaptureActivity;
import com.pelderio.android.history.provider.HistoryProvider;
import com.pelderio.android.history.provider.HistoryContract;
import com.pelderio.android.history.HistoryRecord;
import com.pelderio.barcode.BarcodeResult;
import com.pelderio.format.CodeFormat;
import app.scanner.FragmentResumeListener;

public class HistoryFragment extends Fragment {

    private CharSequence title;
    private HistoryProvider historyProvider;
    private HistoryAdapter adapter;
    ListView listView;
    View emptyView;

    FragmentResumeListener resumeListener;
    /**
     * Set false for each new view and true once onCreateLoader runs; loadHistory receives it with
     * the callbacks.
     */
    boolean loaderActive = false;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    public HistoryFragment() {

    }

    /**
     * Called after every data change and on each resume so the list shows current rows.
     */
    private void initLoader() {
        historyProvider.loadHistory(getLoaderManager(), loaderCallbacks, loaderActive);
    }

    /**
     * Raw callback types are used, so onLoadFinished receives an Object that is cast to Cursor.
     */
    LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {

        public void showCursor(Loader<Cursor> loader, Cursor data) {
            // A null cursor or one with zero rows shows the empty view, for example right after
            // clearing all history.
            if (data != null && data.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            adapter.changeCursor(data);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // Set before the id check, so any call marks the loader as active.
            loaderActive = true;
            // Only the history loader id is served. Any other id gets null and no loader.
            if (id == HistoryProvider.HISTORY_LOADER_ID) {
                // Projection order matters: indices 0 to 4 are read by bindView and
                // showHistoryItem, and index 5 (id) by onCreateContextMenu. The sort puts the
                // newest scan first.
                return new CursorLoader(getContext(),
                        HistoryContract.HistoryTable.CONTENT_URI, new String[]{
                        "text",
                        "display",
                        "format",
                        "timestamp",
                        "details",
                        "id"}, null, null, "timestamp DESC");
            }
            return null;
        }

        @Override
        public void onLoadFinished(Loader loader, Object o) {
            showCursor(loader, (Cursor) o);
        }

        @Override
        public void onLoaderReset(Loader loader) {
            // On reset the adapter is left with no cursor, so the list no longer reads a cursor
            // the loader has dropped.
            adapter.changeCursor(null);
        }
    };

    /**
     * Returns false for an out-of-range position or a null item. It returns true once the row is
     * read, even if no result is passed on.
     */
    public boolean showHistoryItem(int position) {
        if (position < 0 || position >= adapter.getCount()) {
            return false;
        }

        // The item is the cursor itself, read with the same column indices as bindView.
        Cursor cursor = (Cursor) adapter.getItem(position);
        if (cursor != null) {
            String text = cursor.getString(0);
            String displayText = cursor.getString(1);
            String format = cursor.getString(2);
            long timestamp = cursor.getLong(3);
            String details = cursor.getString(4);

            BarcodeResult result = new BarcodeResult(text, null,
                CodeFormat.valueOf(format), timestamp);
            HistoryRecord record = new HistoryRecord(result, displayText, details);
            // The host is cast to BarcodeCaptureActivity, so this fragment only works inside that
            // activity.
            if (record.getResult() != null) {
                ((BarcodeCaptureActivity)getActivity()).showResultFromHistory(record.getResult());
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements it; otherwise it stays null and
        // onResume skips the notification.
        if (context instanceof FragmentResumeListener) {
            resumeListener = (FragmentResumeListener) context;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // the menu item id carries the history row id
        int rowId = item.getItemId();
        // Delete first, then reload so the removed row disappears from the list.
        historyProvider.deleteHistoryItem(rowId);
        initLoader();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // ListView supplies AdapterContextMenuInfo because it was registered in onCreateView.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;

        if (position >= 0 && position < adapter.getCount()) {
            Cursor cursor = (Cursor) adapter.getItem(position);
            // Column 5 is the row's id. It becomes the menu item id and the position becomes the
            // item order. For example, row id 42 at position 3 gives item id 42 with order 3.
            int rowId = cursor.getInt(5);
            contextMenu.add(Menu.NONE, rowId, position, R.string.history_clear_one_history_text);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The clear-all menu is inflated only when there is history to clear.
        if (historyProvider.hasHistory()) {
            inflater.inflate(R.menu.history, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset for each new view, before the loader is started again on resume.
        loaderActive = false;
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                ContextCompat.getDrawable(
                    getActivity(),
                    R.color.history_action_bar
                )
            );
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setTitle(R.string.screen_title_history);
        }
        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        this.setHasOptionsMenu(true);

        View mainView = inflater.inflate(R.layout.history, container, false);

        // Provider and adapter are rebuilt with each view. The adapter starts with no cursor until
        // the loader delivers one.
        historyProvider = new HistoryProvider(getContext());
        adapter = new HistoryAdapter(getActivity(), null, 0);

        listView = (ListView) mainView.findViewById(R.id.history_list);
        emptyView = mainView.findViewById(R.id.history_empty);
        // The clear button runs the same confirm-then-clear flow as the clear-all menu item.
        mainView.findViewById(R.id.history_clear_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.msg_sure);
                builder
                        .setCancelable(true)
                        .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing is followed by a reload, so the empty view appears.
                                historyProvider.clearHistory();
                                initLoader();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.button_cancel,null);
                builder.show();
            }
        });
        listView.setAdapter(adapter);
        // Registration makes a long press on a row call onCreateContextMenu.
        registerForContextMenu(listView);
        title = getActivity().getTitle();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showHistoryItem(position);
            }

        });
        return mainView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so onResume makes no call to a detached host.
        resumeListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Same confirmation flow as the clear button: nothing is deleted unless OK is pressed.
            case R.id.history_clear_all:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.msg_sure);
                builder
                    .setCancelable(true)
                    .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            historyProvider.clearHistory();
                            initLoader();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.button_cancel,null);
                builder.show();
                result = true;
                break;
            default:
                // Other items go to the default handling, and its result is returned.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts on each resume rather than in onCreateView, so returning to the screen
        // re-queries the history.
        initLoader();
        if (resumeListener != null) {
            resumeListener.onFragmentResume(true,2);
        }
    }
}
