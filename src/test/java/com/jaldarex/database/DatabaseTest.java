/*
 * Checks the two databases behind Activity_Main. A day marked done is still done after a second
 * launch, so relaunching keeps the stored files. Status updates return false when no row matches.
 */
package com.jaldarex.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldarex.AppTest;
import com.jaldarex.home.Activity_Main;

import org.junit.Test;

public class DatabaseTest extends AppTest {

    @Test
    public void doneDaysSurviveARelaunchSinceTheCopyIsMadeOnce() {
        home();
        assertTrue(Activity_Main.workoutDb.updateDayStatus(1, 1));
        assertTrue(Activity_Main.levelDb.updateDays3Status(1, 1));
        launch();
        assertTrue(Activity_Main.workoutDb.getDays().get(0).isCompleted());
        assertTrue(Activity_Main.levelDb.getDays3().get(0).isCompleted());
    }

    @Test
    public void statusUpdatesOfAnUnknownDayChangeNothing() {
        home();
        // Day numbers run from 1 to 30, so 31 and 0 match no row and each update returns false.
        assertFalse(Activity_Main.workoutDb.updateDayStatus(1, 31));
        assertFalse(Activity_Main.levelDb.updateDayStatus(1, 31));
        assertFalse(Activity_Main.levelDb.updateDays2Status(1, 31));
        assertFalse(Activity_Main.levelDb.updateDays3Status(1, 0));
    }
}
