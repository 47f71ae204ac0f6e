/*
 * Checks the levels list and each program's calendar. Each level row opens Activity_Calender with
 * the row index as LEVEL_ID, and the calendar shows 30 days with rest days and done ticks.
 * Unticking a day clears it only in the program that is open. Done days are set straight through
 * the static databases on Activity_Main, which home() has opened, before the calendar is built, so
 * the adapter reads them.
 */
package com.jaldarex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jaldarex.AppTest;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.model.Profile;

import org.junit.Test;

public class ProgramsTest extends AppTest {

    /**
     * Builds a detached row for position, which is the day number minus one.
     */
    private static View row(Activity_Calender calender, int position) {
        ListView list = (ListView) calender.findViewById(R.id.listview_calender);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void rowsOpenTheirProgramsCalendar() {
        Activity_Main main = home();
        assertEquals("Calendar", toolbarTitle(tap(main, R.id.rl_calender)));
        // Each pass taps the home tile again and builds a new calendar, so the programs never
        // share an instance.
        for (int program = 0; program < 4; program++) {
            Activity_Calender calender = openProgram(main, program);
            assertEquals(program, calender.getIntent().getIntExtra("LEVEL_ID", -1));
            assertEquals("Calendar", toolbarTitle(calender));
        }
    }

    @Test
    public void calendarListsDaysAndOpensAWorkoutDay() {
        Activity_Main main = home();
        // A first argument of 1 marks the day done. Day 5 of the program-2 table is set before the
        // calendar opens, so row index 4 shows a ticked box.
        Activity_Main.levelDb.updateDays2Status(1, 5);
        Activity_Calender calender = openProgram(main, 2);
        ListAdapter days = ((ListView) calender.findViewById(R.id.listview_calender)).getAdapter();
        assertEquals(30, days.getCount());

        View day1 = row(calender, 0);
        assertEquals("Day 1", text(day1, R.id.tv_dayname));
        assertEquals("Beginner", text(day1, R.id.tv_daycomment));
        // An undone day's box is INVISIBLE, not GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, day1.findViewById(R.id.cb_daystatus).getVisibility());
        // Day 4 (index 3) is a rest day, so its rest layout replaces the normal one.
        View rest = row(calender, 3);
        assertEquals(View.VISIBLE, rest.findViewById(R.id.rl_Restday).getVisibility());
        assertEquals(View.GONE, rest.findViewById(R.id.rl_Normalday).getVisibility());
        CheckBox done = (CheckBox) row(calender, 4).findViewById(R.id.cb_daystatus);
        assertTrue(done.isChecked());
        assertEquals(View.VISIBLE, done.getVisibility());

        // A rest day starts nothing. A workout day opens Activity_Workouts with the program index
        // and a serializable Profile for that day.
        rest.performClick();
        assertEquals(null, shadowOf(calender).getNextStartedActivity());
        day1.performClick();
        Intent workouts = shadowOf(calender).getNextStartedActivity();
        assertEquals(Activity_Workouts.class.getName(), workouts.getComponent().getClassName());
        assertEquals(2, workouts.getIntExtra("LEVEL_ID", -1));
        assertEquals(1, ((Profile) workouts.getSerializableExtra("CALENDER")).getDayNumber());
    }

    @Test
    public void commentsFollowTheDayNumber() {
        Activity_Calender calender = openProgram(home(), 0);
        // Days are sampled on both sides of each change of label, so the label changes between
        // days 7 and 9, 15 and 17, and 23 and 25; days 8, 16 and 24 are not checked.
        int[] days = {7, 9, 15, 17, 23, 25};
        String[] comments = {"Beginner", "Intermediate", "Intermediate", "Advanced", "Advanced", "Expert"};
        for (int i = 0; i < days.length; i++) {
            assertEquals(comments[i], text(row(calender, days[i] - 1), R.id.tv_daycomment));
        }
    }

    @Test
    public void untickingClearsTheDayInTheListedProgramOnly() {
        Activity_Main main = home();
        for (int program = 0; program < 4; program++) {
            // All four tables get day 6 marked done again at the top of each pass, so the previous
            // pass's untick does not carry over.
            Activity_Main.workoutDb.updateDayStatus(1, 6);
            Activity_Main.levelDb.updateDayStatus(1, 6);
            Activity_Main.levelDb.updateDays2Status(1, 6);
            Activity_Main.levelDb.updateDays3Status(1, 6);
            Activity_Calender calender = openProgram(main, program);
            // Row index 5 is day 6, and clicking its ticked box unticks and hides it.
            CheckBox box = (CheckBox) row(calender, 5).findViewById(R.id.cb_daystatus);
            box.performClick();
            assertEquals(View.INVISIBLE, box.getVisibility());

            // done holds day 6 of each program in program order, workoutDb first and then the
            // three level tables, matching the LEVEL_ID of each level row.
            boolean[] done = {
                    Activity_Main.workoutDb.getDays().get(5).isCompleted(),
                    Activity_Main.levelDb.getDays().get(5).isCompleted(),
                    Activity_Main.levelDb.getDays2().get(5).isCompleted(),
                    Activity_Main.levelDb.getDays3().get(5).isCompleted()};
            for (int p = 0; p < 4; p++) {
                // Only the open program's table may be cleared; the message names both indices
                // when another one changed.
                assertEquals("program " + p + " after unticking in " + program, p != program, done[p]);
            }
        }
    }
}
