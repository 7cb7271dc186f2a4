/*
 * Runs the app once to look at it rather than to check it. startApp and settle bring MainActivity
 * up, and print writes every visible non-empty text to standard output. The decor view is then
 * drawn into a bitmap and saved as a PNG, and NATIVE graphics mode makes that drawing produce real
 * pixels.
 */
package com.pridevia.childs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command (mvn test -Dtest=AppStart). Starts MainActivity with the
 * stand-in server answering, prints the texts the screen shows and writes target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        startApp();
        settle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, so settle must run first; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Walks depth-first in child order, and a hidden view ends the walk of its whole subtree.
     */
    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
