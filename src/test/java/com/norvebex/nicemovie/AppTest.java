/*
 * Base class for the Robolectric tests. Before each test the backend is started and the static
 * counters and status are reset, because statics outlive a single test and would otherwise carry
 * over between tests. The helpers let a test wait for background work by running the main looper,
 * read the texts a RecyclerView shows once laid out, and follow a screen to the activity it
 * launched.
 */
package com.norvebex.nicemovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.norvebex.nicemovie.K_Config.AppConfig;
import com.norvebex.nicemovie.K_Fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against the backend stand-in, with the app's shared counters as at a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        AppConfig.AD_COUNT = 0;
        HomeFragment.count_show = 0;
        kenziee_app.StatusAktif = "";
    }

    /** Background work runs on real threads: runs the main looper until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 250 rounds of 20 ms, about 5 seconds, before the final assert fails with
        // "timed out". idle runs any onPostExecute posted in the meantime.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The filled list, laid out: the text of the given view in each row. */
    static List<String> rows(RecyclerView list, int textId) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null);
        // A fixed size of 1000 by 3000 pixels makes the list lay out its rows. Only rows that fit
        // within 3000 pixels become children, so rows further down aren't returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The activity that the screen started last, which must be of the given type, started. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // one. setup then runs create, start and resume on the new activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
