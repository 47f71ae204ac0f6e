/*
 * Base for the Robolectric tests. Most tests start Activity_Main from the package's launch intent
 * and then walk the app through clicks, with follow turning the intent that a click recorded into
 * a built activity, so screens chain as they do on a device. click idles the main looper after
 * each click, so posted work, dialogs and started activities are in place before assertions read
 * them. After each test the analytics singleton's static instance is cleared, so the next launch
 * can initialize it again. Other helpers read views, the toolbar title, the latest dialog and the
 * messages logged under the analytics tag.
 */
package com.jaldarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jaldarex.activities.Activity_Calender;
import com.jaldarex.activities.Activity_Levels;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.home.AnalyticsManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as the manifest starts it: WorkoutApp, then the launcher, then the intents each
 * screen sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Robolectric keeps static fields between tests, and initialize refuses a second call. */
    @After
    public void resetAnalytics() throws Exception {
        // Reflection reaches the private static field; passing null as the target works because
        // the field is static.
        Field instance = AnalyticsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The package manager builds the launcher intent from the manifest, so the main activity
     * starts with the same intent as a home-screen tap. setup() runs the activity through create,
     * start, resume and visible, so any dialog shown at launch is already up.
     */
    protected static Activity_Main launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(Activity_Main.class, launcher).setup().get();
    }

    /** Launches and accepts the disclaimer, as a user does on the first launch. */
    protected static Activity_Main home() {
        Activity_Main main = launch();
        // Right after a first launch the disclaimer is the latest dialog, and its positive button
        // is the continue choice.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return main;
    }

    /** Home's Calendar tile, then the program's row. */
    protected static Activity_Calender openProgram(Activity_Main main, int program) {
        Activity_Levels levels = tap(main, R.id.rl_calender);
        // program maps 0..3 to the four level rows, and any other value throws
        // ArrayIndexOutOfBoundsException; for example, program 2 taps rl_level_3, and that
        // calendar gets LEVEL_ID 2.
        int[] rows = {R.id.rl_level_1, R.id.rl_level_2, R.id.rl_level_3, R.id.rl_level_4};
        return tap(levels, rows[program]);
    }

    /** Clicks the view and starts the activity that the click asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T tap(Activity from, int viewId) {
        click(from.findViewById(viewId));
        // The cast is unchecked, so a caller that expects the wrong activity type gets a
        // ClassCastException at the call site, not here.
        return (T) follow(from);
    }

    /**
     * Consumes the next started intent and builds the class its component names with that same
     * intent, so the extras reach the new screen. Only explicit intents work, and if nothing was
     * started the null intent throws NullPointerException.
     */
    protected static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception keeps callers free of throws clauses and makes JUnit
            // report a failure.
            throw new AssertionError(e);
        }
    }

    /**
     * performClick runs the listener synchronously, and idle then drains anything it posted, such
     * as a dialog.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void idle() {
        // Runs the tasks that are due now on the main looper without moving the clock, so delayed
        // timers stay pending until idleFor is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View parent, int id) {
        // Throws NullPointerException if the parent has no such view, and ClassCastException if
        // the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String toolbarTitle(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.navBar)).getTitle().toString();
    }

    protected static AlertDialog latestDialog() {
        // The shadow keeps the last alert dialog shown, even one already dismissed, so tests
        // compare it with an earlier dialog to tell whether a new one appeared.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static CharSequence title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle();
    }

    protected static List<String> analyticsHits() {
        // Collects each message logged under the analytics tag, oldest first; tests search them
        // for pairs such as screen=Home.
        List<String> hits = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            hits.add(item.msg);
        }
        return hits;
    }
}
