/*
 * Drives the settings screen through its buttons and the dialogs they open: a progress reset that
 * needs a confirm, a daily reminder set with a time picker and then cancelled, and the page links
 * and disclaimer. After each button, latestDialog fetches what it showed, and click idles so the
 * dialog's button handlers finish before the asserts. Reminder checks read the scheduled alarms
 * from the AlarmManager shadow and the reminder flag in the default shared preferences.
 */
package com.jaldarex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.jaldarex.AppTest;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

public class SettingsTest extends AppTest {

    @Test
    public void resetClearsDoneWorkoutDaysOfAllProgramsAfterAConfirm() {
        Activity_Main main = home();
        // Done days go into all four tables, including day 4 of the first one, which the reset
        // must leave as it is.
        Activity_Main.workoutDb.updateDayStatus(1, 1);
        Activity_Main.workoutDb.updateDayStatus(1, 4);
        Activity_Main.levelDb.updateDayStatus(1, 2);
        Activity_Main.levelDb.updateDays2Status(1, 3);
        Activity_Main.levelDb.updateDays3Status(1, 30);
        Activity_Settings settings = tap(main, R.id.rl_settings);

        click(settings.findViewById(R.id.settings_button_reset));
        AlertDialog confirm = latestDialog();
        assertEquals("Reset progress", title(confirm).toString());
        // The negative button leaves progress untouched.
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(Activity_Main.workoutDb.getDays().get(0).isCompleted());

        click(settings.findViewById(R.id.settings_button_reset));
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(Activity_Main.workoutDb.getDays().get(0).isCompleted());
        assertFalse(Activity_Main.levelDb.getDays().get(1).isCompleted());
        assertFalse(Activity_Main.levelDb.getDays2().get(2).isCompleted());
        assertFalse(Activity_Main.levelDb.getDays3().get(29).isCompleted());
        // Day 4 is a rest day: the reset leaves it as it is.
        assertTrue(Activity_Main.workoutDb.getDays().get(3).isCompleted());
    }

    @Test
    public void setsAndCancelsTheDailyReminder() {
        Activity_Settings settings = tap(home(), R.id.rl_settings);
        View cancel = settings.findViewById(R.id.settings_button_cancelremainder);
        assertEquals(View.GONE, cancel.getVisibility());
        // The shadow is taken before any alarm exists and reads the live alarm list each time it
        // is asked.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));

        click(settings.findViewById(R.id.settings_button_setremainder));
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // updateTime sets the picker to 07:30, and the positive button hands that hour and minute
        // to the app's listener.
        picker.updateTime(7, 30);
        click(picker.getButton(TimePickerDialog.BUTTON_POSITIVE));

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 24 * 60 * 60 * 1000 = 86400000 ms, one day, so the alarm repeats daily.
        assertEquals(24 * 60 * 60 * 1000, alarm.getIntervalMs());
        // The trigger is read back in the default time zone, and only the hour and minute are
        // compared, not the date.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("reminder", false));
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Setting it again with the picker's current time still leaves a single alarm, so the new
        // reminder replaces the old one.
        click(settings.findViewById(R.id.settings_button_setremainder));
        click(latestDialog().getButton(TimePickerDialog.BUTTON_POSITIVE));
        assertEquals(1, alarms.getScheduledAlarms().size());

        click(cancel);
        assertEquals("Cancel reminder", title(latestDialog()).toString());
        // Confirming removes all alarms and hides the cancel button. The flag is read with a
        // default of true, so the check passes only if false was stored.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("reminder", true));
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void opensThePagesAndTheDisclaimer() {
        Activity_Settings settings = tap(home(), R.id.rl_settings);
        // Each link button starts an intent whose data string is the page's URI.
        click(settings.findViewById(R.id.settings_button_facebook));
        assertEquals("https://www.facebook.com/ExamplePage/",
                shadowOf(settings).getNextStartedActivity().getDataString());
        click(settings.findViewById(R.id.settings_button_twitter));
        assertEquals("twitter://user?screen_name=examplepage",
                shadowOf(settings).getNextStartedActivity().getDataString());
        // The disclaimer button shows the same dialog as the first launch.
        click(settings.findViewById(R.id.settings_button_desclaimer));
        assertEquals("Disclaimer", title(latestDialog()).toString());
        assertTrue(latestDialog().isShowing());
    }
}
