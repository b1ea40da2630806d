/*
 * Drives the history screen end to end: results go in through real scans or straight through
 * onBarcodeDecoded, and the history list is opened from the menu. The list loads asynchronously,
 * so every check first waits with idleUntil for the row count or the empty view. Rows are read
 * back by type name, text and the resource id of the icon. The helpers keep the activity on the
 * scanning screen between results, because decoded leaves history first.
 */
package com.pelderio.barcodeapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelderio.barcodeapp.ui.history.HistoryFragment;
import com.pelderio.resources.ResourceIds.DrawableIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.scanner.ZxingCameraFragment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestSupport {

    @Test
    public void listsScansNewestFirstWithTypeIconAndTextAndBackReturnsToScanning() throws Exception {
        start();
        // Scans go through the preview callback and the decoder, and each result dialog is closed
        // with its positive button.
        close(scan("http://example.com"));
        close(scan("tel:+15551234"));

        openHistory(2);
        // Newest first: the phone number, scanned last, is row 0.
        assertRow(0, "Phone number", "tel:+15551234", DrawableIds.icon_phone);
        assertRow(1, "Web link", "http://example.com", DrawableIds.icon_weblink);

        activity.onBackPressed();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ZxingCameraFragment);
        // Back from history returns to the camera fragment and, unlike back from scanning, opens
        // no rating dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyHistoryShowsTheEmptyViewAndNoClearItem() {
        start();
        HistoryFragment history = openHistory(0);
        // An empty list is there before the load ends: wait for the load to show the empty view.
        idleUntil(() -> activity.findViewById(R.id.history_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_empty).getVisibility());
        // A PopupMenu supplies an empty Menu to pass to onCreateOptionsMenu, so the test can see
        // which items the fragment adds.
        Menu menu = new PopupMenu(activity, list()).getMenu();
        history.onCreateOptionsMenu(menu, activity.getMenuInflater());
        assertNull(menu.findItem(R.id.history_clear_all));
    }

    @Test
    public void tappingARowShowsThatResult() {
        start();
        decoded("mailto:someone@example.com");
        openHistory(1);

        // Clicks row 0 as the list does on a tap; the dialog that follows shows that row's stored
        // type and text.
        list().performItemClick(list().getChildAt(0), 0, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Email address", dialogTitle(dialog));
        assertEquals("mailto:someone@example.com", dialogMessage(dialog));
    }

    @Test
    public void deleteFromARowsMenuRemovesOnlyThatRow() {
        start();
        decoded("first");
        decoded("second");
        openHistory(2);

        // A long press opens a dialog of actions; item 0 deletes row 0, the newer "second".
        list().getChildAt(0).performLongClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleUntil(() -> list().getCount() == 1);
        assertEquals(1, list().getCount());
        // The remaining row is the older result, shown as plain text with its icon.
        assertRow(0, "Text", "first", DrawableIds.icon_plaintext);
    }

    @Test
    public void clearAsksFirstThenEmptiesTheListFromTheButtonAndFromTheMenu() {
        start();
        decoded("one");
        decoded("two");
        openHistory(2);

        // The clear button asks first; declining with the negative button leaves both rows.
        activity.findViewById(R.id.history_clear_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list().getCount());

        activity.findViewById(R.id.history_clear_button).performClick();
        confirmClear();

        // decoded leaves history first, so the menu path is checked on a new list of one row.
        decoded("three");
        openHistory(1);
        shadowOf(activity).clickMenuItem(R.id.history_clear_all);
        confirmClear();
    }

    private void confirmClear() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the list to reach 0 rows instead of assuming that one idle is enough.
        idleUntil(() -> list().getCount() == 0);
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_empty).getVisibility());
    }

    /** A result as the capture handler hands it on, then closed. */
    private void decoded(String text) {
        // A back stack entry means another screen, such as history, is open; back returns to
        // scanning before the result arrives.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.onBackPressed();
            idle();
        }
        // Hands the result straight to the activity, skipping the camera and the decoder, then
        // closes the result dialog it shows.
        activity.onBarcodeDecoded(0, new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        close(ShadowDialog.getLatestDialog());
    }

    private HistoryFragment openHistory(int rows) {
        shadowOf(activity).clickMenuItem(R.id.action_history);
        // Waits until both the adapter count and the laid-out children match, since assertRow
        // reads child views.
        idleUntil(() -> list() != null && list().getCount() == rows && list().getChildCount() == rows);
        assertEquals(rows, list().getCount());
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private ListView list() {
        return activity.findViewById(R.id.history_list);
    }

    private void assertRow(int position, String type, String text, int icon) {
        View row = list().getChildAt(position);
        assertEquals(type, ((TextView) row.findViewById(R.id.history_row_type)).getText().toString());
        assertEquals(text, ((TextView) row.findViewById(R.id.history_row_text)).getText().toString());
        ImageView image = row.findViewById(R.id.history_row_icon);
        // Compares the resource the drawable was created from, not its pixels.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    private static void close(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
