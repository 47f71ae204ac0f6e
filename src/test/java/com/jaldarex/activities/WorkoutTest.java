/*
 * Follows a workout day from the calendar to the end of its session. openDay goes home, opens the
 * program's calendar and clicks the day's row, and the session starts from the day screen. The
 * session test drives the single button_workoutnow, whose label moves between Next, Ready, Skip
 * and Finish as sets, rests and timed holds follow each other. idleFor moves the main looper's
 * clock to run the timers, and the bell is marked as loaded so its plays are recorded. The test
 * ends by checking that only the open program's day is recorded and by following the finish
 * dialog's two buttons.
 */
package com.jaldarex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jaldarex.AppTest;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.sound.SoundManager;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;

public class WorkoutTest extends AppTest {

    /** Home, Calendar, the program's row, then the day's row, as a user goes. */
    private static Activity_Workouts openDay(int program, int day) {
        Activity_Calender calender = openProgram(home(), program);
        ListView days = (ListView) calender.findViewById(R.id.listview_calender);
        // Position is the day minus one; the detached row's click handler still starts the
        // workouts screen.
        days.getAdapter().getView(day - 1, null, days).performClick();
        return (Activity_Workouts) follow(calender);
    }

    @Test
    public void dayListsItsExercisesAndStartsTheSession() {
        Activity_Workouts workouts = openDay(1, 1);
        ListView list = (ListView) workouts.findViewById(R.id.listView_Workoutlist);
        // Expected name and amount for each row of program 1, day 1.
        String[][] expected = {{"Glute Bridges", "16 reps"}, {"Bridge Hold", "31 seconds"}, {"Squat Hold", "31 seconds"}};
        assertEquals("Day 1", toolbarTitle(workouts));
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(expected[i][0], text(row, R.id.tv_view_name));
            assertEquals(expected[i][1], text(row, R.id.tv_view_reps));
        }

        Activity_WorkoutSingle session = tap(workouts, R.id.button_startworkout);
        // The session gets the program as LEVEL_ID and the day number as WORKOUTDAY.
        assertEquals(1, session.getIntent().getIntExtra("LEVEL_ID", -1));
        assertEquals(1, session.getIntent().getIntExtra("WORKOUTDAY", -1));
        assertEquals("Day 1", toolbarTitle(session));
    }

    @Test
    public void sessionStepsThroughRestsAndTimersAndRecordsTheDay() throws Exception {
        Activity_WorkoutSingle session = tap(openDay(3, 2), R.id.button_startworkout);
        Button next = (Button) session.findViewById(R.id.button_workoutnow);
        ProgressBar progress = (ProgressBar) session.findViewById(R.id.pgbar_workoutprogress);
        // The sound pool is private to the SoundManager singleton; reflection reaches it so its
        // shadow can act as if the bell had finished loading and can record its plays.
        Field pool = SoundManager.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool sounds = (SoundPool) pool.get(SoundManager.getInstance());
        shadowOf(sounds).notifyResourceLoaded(R.raw.bell, true);

        // The first click shows the first set, a counted one, so the button reads Next.
        click(next);
        assertEquals("Do 27 Donkey Kicks", text(session.getWindow().getDecorView(), R.id.tv_workoutnownameandsize));
        assertEquals("Next", next.getText().toString());
        click(session.findViewById(R.id.btn_workoutinstructions));
        assertEquals(session.getString(R.string.ex_donkeykicks), shadowOf(latestDialog()).getMessage().toString());

        // Next leads to a rest with Skip on the button and a timer whose length in seconds, 60, is
        // the progress bar's max.
        click(next);
        assertEquals("Skip", next.getText().toString());
        assertEquals(60, progress.getMax());
        // Each tick shows the whole seconds gone, rounded up as the seconds left are cut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Worked example: just before the 20 s mark about 39.9 s remain, which is cut to 39, and
        // 60 - 39 = 21.
        assertEquals(21, progress.getProgress());
        // 41 more seconds passes the 60 s end, so the timer finishes, the bell plays and the
        // button is back to Next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("Next", next.getText().toString());
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.bell));
        // Clearing the record means the next bell check sees only plays from the hold's timer.
        shadowOf(sounds).clearPlayed();

        click(next);
        assertEquals("Do 52 seconds Squat Hold", text(session.getWindow().getDecorView(), R.id.tv_workoutnownameandsize));
        // A timed hold waits on Ready until clicked, and its length, 52, becomes the bar's max.
        assertEquals("Ready", next.getText().toString());
        assertEquals(52, progress.getMax());
        click(next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // By the same cut, 10 s in leaves 41.x s, shown as 52 - 41 = 11.
        assertEquals(11, progress.getProgress());
        // 43 more seconds, 53 in all, passes the 52 s end and rings the bell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(43));
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.bell));

        // Two clicks reach the last set, a 52 second Wall Sit, and the click after that turns the
        // button to Finish.
        click(next);
        click(next);
        assertEquals("Do 52 seconds Wall Sit", text(session.getWindow().getDecorView(), R.id.tv_workoutnownameandsize));
        click(next);
        assertEquals("Finish", next.getText().toString());
        click(next);

        // Program 3 records in getDays3 only; day 2 is index 1, and the same day stays undone in
        // the other three tables.
        assertTrue(Activity_Main.levelDb.getDays3().get(1).isCompleted());
        assertFalse(Activity_Main.levelDb.getDays2().get(1).isCompleted());
        assertFalse(Activity_Main.levelDb.getDays().get(1).isCompleted());
        assertFalse(Activity_Main.workoutDb.getDays().get(1).isCompleted());

        AlertDialog finished = latestDialog();
        assertEquals("Day 2", title(finished).toString());
        // The finish dialog's positive button shares: a chooser wraps an ACTION_SEND whose text
        // names the completed day.
        click(finished.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent chooser = shadowOf(session).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I completed day 2 of"));

        // Clicking again opens a dialog whose negative button goes home with CLEAR_TOP as the only
        // flag, closing the activities above home.
        click(next);
        click(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent home = shadowOf(session).getNextStartedActivity();
        assertEquals(Activity_Main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }
}
