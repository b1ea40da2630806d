/*
 * Native graphics mode lets the decor view draw real pixels into an ARGB_8888 bitmap the size of
 * the screen. launch starts the app with a camera, prints the visible texts by walking the view
 * tree, and then saves the drawing. printTexts recurses depth-first, so texts print in view-tree
 * order.
 */
package com.pelderio.barcodeapp.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app on Robolectric, its host here: launches BarcodeCaptureActivity as Android would,
 * creates the preview surface, prints the texts on the screen and writes target/screenshot.png.
 * Run it with: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestSupport {

    @Test
    public void launch() throws Exception {
        start();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);

        // Takes the bitmap size from the decor view's laid-out width and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false for a hidden view or one with a hidden ancestor, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Subclasses of TextView, such as buttons, also pass this check, so their labels print
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Screen text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
