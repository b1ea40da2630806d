/*
 * Tests the camera controls on the started activity by reading back the shadow camera's
 * parameters. The torch menu item toggles the flash mode. A tap on the preview sets one focus area
 * and one metering area in the camera's -1000 to 1000 coordinate range, while a swipe sets none.
 * Without a camera, an error dialog appears, and its OK button finishes the activity.
 */
package com.pelderio.barcodeapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dev.media.Scanner.barcode.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraTest extends AppTestSupport {

    @Test
    public void torchMenuItemTurnsTheFlashToTorchAndBackOff() {
        start();

        shadowOf(activity).clickMenuItem(R.id.action_toggle_torch);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());

        shadowOf(activity).clickMenuItem(R.id.action_toggle_torch);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
    }

    @Test
    public void tapSetsFocusAndMeteringAreasInsideTheCameraRangeAndASwipeSetsNone() {
        start();
        Camera.Parameters parameters = camera().getParameters();
        // Auto focus and one allowed focus and metering area each, so the tap handler has areas to
        // set.
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        parameters.set("max-num-focus-areas", 1);
        parameters.set("max-num-metering-areas", 1);
        camera().setParameters(parameters);
        View preview = activity.findViewById(R.id.preview_view);

        // A down and an up far apart count as a swipe, which sets no focus area.
        touch(preview, 10, 10, 200, 300);
        assertNull(camera().getParameters().getFocusAreas());

        touch(preview, 0, 0, 0, 0);
        // A tap at the top-left corner gives a 100-unit square at the -1000 corner, kept inside
        // the range rather than centred on the tap.
        assertArea(new Rect(-1000, -1000, -900, -900), camera().getParameters().getFocusAreas());
        assertArea(new Rect(-1000, -1000, -900, -900), camera().getParameters().getMeteringAreas());

        touch(preview, preview.getWidth(), preview.getHeight(), preview.getWidth(), preview.getHeight());
        // A tap at the bottom-right corner gives the square that ends at 1000 on both axes.
        assertArea(new Rect(900, 900, 1000, 1000), camera().getParameters().getFocusAreas());
    }

    @Test
    public void cameraThatCannotBeOpenedShowsTheErrorAndOkFinishes() {
        // No camera info was added, so opening the camera fails.
        startWithoutCamera();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.zxing_msg_camera_framework_bug),
                shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    private static void touch(View view, float downX, float downY, float upX, float upY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, downX, downY, 0));
        // The up event comes 50 ms after the down at the given point, and both are dispatched
        // straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, upX, upY, 0));
    }

    /**
     * Each tap sets exactly one area, with a weight of 1000.
     */
    private static void assertArea(Rect expected, List<Camera.Area> areas) {
        assertEquals(1, areas.size());
        assertEquals(expected, areas.get(0).rect);
        assertEquals(1000, areas.get(0).weight);
    }
}
