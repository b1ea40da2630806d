/*
 * Renders each viewfinder into a screen-sized bitmap and samples pixels just outside the camera
 * manager's framing rectangle to check the line and corner colours. It also feeds the zxing
 * viewfinder 21 points and reads its private list by reflection to check that only the newest ten
 * are kept.
 */
package com.pelderio.barcodeapp.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.dev.media.Scanner.barcode.pro.R;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode makes Canvas drawing set real pixels, which the getPixel checks then read
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewfinderTest extends AppTestSupport {

    @Test
    public void bothViewfindersDrawTheFrameOfTheCameraManager() {
        start();
        CameraManager cameraManager = cameraFragment().getCameraManager();
        viewfinder.zxing.ViewfinderView zxingView = activity.findViewById(R.id.zxing_viewfinder_view);
        assertFrameDrawn(zxingView, cameraManager.getFramingRect());

        viewfinder.barcode.ViewfinderView barcodeView = new viewfinder.barcode.ViewfinderView(activity, null);
        // Before setCameraRectangle the barcode view draws no frame, so this pixel keeps 0, the
        // fresh bitmap's transparent value.
        assertEquals(0, draw(barcodeView).getPixel(cameraManager.getFramingRect().centerX(), cameraManager.getFramingRect().top - 1));
        barcodeView.setCameraRectangle(cameraManager);
        assertFrameDrawn(barcodeView, cameraManager.getFramingRect());
    }

    @Test
    public void zxingViewfinderKeepsTheNewestTenOfMoreThanTwentyPossiblePoints() {
        start();
        viewfinder.zxing.ViewfinderView view = activity.findViewById(R.id.zxing_viewfinder_view);
        List<ResultPoint> added = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            ResultPoint point = new ResultPoint(i, i);
            added.add(point);
            view.addPossibleResultPoint(point);
        }
        // Of points 0 to 20, the newest ten are indices 11 to 20; subList's end is exclusive, so
        // (11, 21) names exactly those, in the order added.
        assertEquals(added.subList(11, 21), ReflectionHelpers.getField(view, "possibleResultPoints"));
    }

    /**
     * Line colour is expected just above the top centre and just left of the left edge, 20 below
     * centre; corner colour is expected just above the top-left and just past the bottom-right.
     */
    private void assertFrameDrawn(View view, Rect frame) {
        Bitmap bitmap = draw(view);
        int lines = activity.getResources().getColor(R.color.lines_color);
        int corners = activity.getResources().getColor(R.color.corners);
        assertEquals(lines, bitmap.getPixel(frame.centerX(), frame.top - 1));
        assertEquals(lines, bitmap.getPixel(frame.left - 1, frame.centerY() + 20));
        assertEquals(corners, bitmap.getPixel(frame.left + 1, frame.top - 1));
        assertEquals(corners, bitmap.getPixel(frame.right + 1, frame.bottom + 1));
    }

    /**
     * The bitmap starts fully transparent, so any pixel the view does not paint reads as 0, and
     * frame coordinates index the bitmap directly.
     */
    private Bitmap draw(View view) {
        Rect screen = new Rect(0, 0, activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
