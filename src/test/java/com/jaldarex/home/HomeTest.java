/*
 * Clicks each of the five home tiles in turn and checks which activity the recorded intent names.
 * Each check consumes its intent, so the next one reads the following tile's. The last tile also
 * logs an analytics event, which is read back from the log.
 */
package com.jaldarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jaldarex.AppTest;
import com.jaldarex.activities.Activity_Exercises;
import com.jaldarex.activities.Activity_Levels;
import com.jaldarex.activities.Activity_MoreApps;
import com.jaldarex.activities.Activity_Settings;
import com.jaldarex.activities.Activity_Tips;
import com.jaldarex.buttworkout.R;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void tilesOpenTheirScreens() {
        Activity_Main main = home();
        int[] tiles = {R.id.rl_calender, R.id.rl_exercises, R.id.rl_diet, R.id.rl_settings, R.id.rl_rateus};
        Class<?>[] screens = {Activity_Levels.class, Activity_Exercises.class, Activity_Tips.class,
                Activity_Settings.class, Activity_MoreApps.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main.findViewById(tiles[i]));
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The last hit comes from the fifth tile, More apps; its category and its type, event, set
        // it apart from a screen hit.
        String lastHit = analyticsHits().get(analyticsHits().size() - 1);
        assertTrue(lastHit, lastHit.contains("category=More Apps"));
        assertTrue(lastHit, lastHit.contains("type=event"));
    }
}
