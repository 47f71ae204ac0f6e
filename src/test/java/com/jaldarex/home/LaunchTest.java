/*
 * Covers what a launch does before any tap: the application class, the two database files, the
 * disclaimer, the tile labels and the first analytics screen hit. Preferences persist between
 * launches within a test, so what one launch saved decides which dialog the next one shows. An
 * accepted disclaimer is not asked again, and a rating dialog appears from the fifth launch.
 * Whether a launch showed a new dialog is told by comparing latestDialog with a dialog kept from
 * before.
 */
package com.jaldarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldarex.AppTest;
import com.jaldarex.buttworkout.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void startsTheApp() {
        Activity_Main main = launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof WorkoutApp);
        // Both database files exist right after the launch, before any screen reads them.
        assertTrue(main.getDatabasePath("db_butt_calender").exists());
        assertTrue(main.getDatabasePath("db_butt_calender_levels").exists());
        AlertDialog disclaimer = latestDialog();
        assertTrue(disclaimer.isShowing());
        assertEquals("Disclaimer", title(disclaimer).toString());
        System.out.println("Dialog: " + title(disclaimer));
        int[] tiles = {R.id.rl_calender, R.id.rl_exercises, R.id.rl_diet, R.id.rl_settings, R.id.rl_rateus};
        String[] labels = {"Calendar", "Exercises", "Diet", "Settings", "More apps"};
        for (int i = 0; i < tiles.length; i++) {
            // Each tile's label is its first child.
            TextView label = (TextView) ((ViewGroup) main.findViewById(tiles[i])).getChildAt(0);
            assertEquals(labels[i], label.getText().toString());
            System.out.println("Tile: " + label.getText());
        }
        // The first logged hit is the view of the home screen.
        assertTrue(analyticsHits().toString(), analyticsHits().get(0).contains("screen=Home"));
    }

    @Test
    public void continueStoresTheDisclaimerAndExitCloses() {
        Activity_Main first = home();
        // Continue stores true under desclaimer and dismisses the dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("desclaimer", false));
        AlertDialog accepted = latestDialog();
        assertFalse(accepted.isShowing());

        // A relaunch after accepting shows no dialog, so the latest one is still the accepted
        // disclaimer.
        launch();
        assertEquals(accepted, latestDialog());

        // Clearing the preferences brings the disclaimer back, and its negative button finishes
        // the activity.
        PreferenceManager.getDefaultSharedPreferences(first).edit().clear().commit();
        Activity_Main second = launch();
        click(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(second.isFinishing());
    }

    @Test
    public void asksForARatingFromTheFifthLaunch() {
        Activity_Main main = home();
        AlertDialog disclaimer = latestDialog();
        // home() was launch 1, and launches 2 to 4 show no new dialog.
        for (int i = 2; i <= 4; i++) {
            launch();
        }
        assertEquals(disclaimer, latestDialog());

        // The fifth launch shows the rating dialog, whose positive button opens the app's own
        // store URI.
        main = launch();
        AlertDialog rate = latestDialog();
        assertNotEquals(disclaimer, rate);
        assertEquals("Butt Workout", title(rate).toString());
        click(rate.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.jaldarex.buttworkout", store.getDataString());

        // After the positive answer, a sixth launch shows nothing new.
        launch();
        assertEquals(rate, latestDialog());
    }
}
