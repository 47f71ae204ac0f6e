/*
 * Schedules the reminder through AlarmScheduler, fires the alarm's PendingIntent by hand and idles
 * so what it reaches has run. It then checks the posted notification: its title and text, the
 * auto-cancel flag, and a content intent that opens Activity_Main with CLEAR_TOP as its only flag.
 */
package com.jaldarex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jaldarex.AppTest;
import com.jaldarex.home.Activity_Main;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

public class ReminderTest extends AppTest {

    @Test
    public void firedAlarmPostsTheNotificationThatOpensHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The test never waits for the trigger time; it sends the scheduled operation directly.
        new AlarmScheduler(app).scheduleAlarm(Calendar.getInstance());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id the app posts it with.
        Notification reminder = shadowOf(notifications).getNotification(27011991);
        assertEquals("Butt Workout", shadowOf(reminder).getContentTitle().toString());
        assertEquals("Time for your workout!", shadowOf(reminder).getContentText().toString());
        // FLAG_AUTO_CANCEL removes the notification once it is tapped.
        assertTrue((reminder.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(Activity_Main.class.getName(), opens.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, opens.getFlags());
    }
}
