/*
 * Runs the app's first screen outside a normal test run. main hands the inner Screen test to
 * JUnitCore, prints each failure's trace and exits with 0 on success or 1 otherwise. Screen starts
 * Backend so the app can find its address, builds MainActivity, and gives image loads time to
 * reach the main looper. It then prints the visible view tree with dump and draws the decor view
 * into target/first-screen.png. dump walks the tree depth first, indenting each level two spaces
 * more.
 */
package com.norvebex.nicemovie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app's first screen under Robolectric, against the backend stand-in in stubs/, prints
 * its view tree and saves a PNG of it.
 * Run: mvn -q test-compile exec:exec
 */
public class Launch {
    public static void main(String[] args) {
        // Has to be set before JUnitCore creates the Robolectric runner below.
        System.setProperty("robolectric.usePreinstrumentedJars", "false"); // also set when run by exec:java
        Result r = JUnitCore.runClasses(Screen.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels for the PNG
    public static class Screen {
        @Test
        public void start() throws Exception {
            // Must come before MainActivity is built, because start() sets the nicemovie.server
            // property that AppConfig reads when it loads.
            backend.Backend.start();
            Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // 25 rounds of a 20 ms sleep and an idle allow about half a second of real time for
            // image loads on other threads to post their results. A lone idle would not wait for
            // that work.
            for (int i = 0; i < 25; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); } // let Picasso finish
            View root = a.getWindow().getDecorView();
            System.out.println("Started " + a.getClass().getSimpleName() + ", title \"" + a.getTitle() + "\"");
            dump(root, "");
            // The decor view has its size after setup, and the bitmap takes that size. PNG is
            // lossless, so the quality of 100 is ignored.
            Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(png));
            try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
                png.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/first-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    /**
     * Skips a view that is not VISIBLE together with all its children. Each printed line shows the
     * class, the resource entry name when the view has an id, and the text of a TextView whose
     * text is not empty.
     */
    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // An id with no resource entry, such as one made at run time, makes the lookup throw,
            // and the view is then printed without a name.
            try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
