/*
 * Tests when HistoryProvider.loadHistory makes the support LoaderManager build a loader. The
 * callbacks count onCreateLoader calls, which the LoaderManager makes only when it builds a new
 * loader. Two calls with false must build one loader between them. A call with true must build
 * another.
 */
package com.pelderio.android.history.provider;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryProviderTest {

    /**
     * Counts onCreateLoader calls, one for each loader the manager built.
     */
    private int created;

    @Test
    public void firstLoadStartsTheLoaderOnceAndARepeatedLoadStartsItAgain() {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                created++;
                // Each new loader queries the history table's content URI with no projection,
                // selection or sort order.
                return new CursorLoader(activity, HistoryContract.HistoryTable.CONTENT_URI, null, null, null, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        };
        HistoryProvider provider = new HistoryProvider(activity);

        provider.loadHistory(activity.getSupportLoaderManager(), callbacks, false);
        // A second call with false reuses the loader that is already there, so onCreateLoader is
        // not called again.
        provider.loadHistory(activity.getSupportLoaderManager(), callbacks, false);
        assertEquals(1, created);

        // Passing true builds a fresh loader, so the count rises to 2.
        provider.loadHistory(activity.getSupportLoaderManager(), callbacks, true);
        assertEquals(2, created);
    }
}
