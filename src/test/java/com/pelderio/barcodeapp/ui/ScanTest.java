/*
 * Scans a web link and then plain words in one app run, checking each result dialog's title and
 * message, and clicks the first dialog's positive button before the second scan.
 */
package com.pelderio.barcodeapp.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppTestSupport {

    @Test
    public void decodesAFrameShowsTheResultAndScansAgainOnceItIsClosed() throws Exception {
        start();

        Dialog first = scan("https://example.com/page");
        assertEquals("Web link", dialogTitle(first));
        assertEquals("https://example.com/page", dialogMessage(first));

        ((AlertDialog) first).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        Dialog second = scan("plain words");
        // The title follows the content: the link above gave "Web link", while plain words give
        // "Text".
        assertEquals("Text", dialogTitle(second));
        assertEquals("plain words", dialogMessage(second));
    }
}
