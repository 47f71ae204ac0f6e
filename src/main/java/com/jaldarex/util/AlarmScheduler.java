/*
 * Sets and cancels a daily reminder broadcast to AlaramReceiver. Both methods build an identical
 * intent with the same request code, so the PendingIntent matches and cancelAlarm removes whatever
 * scheduleAlarm registered.
 */
package com.jaldarex.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class AlarmScheduler {

	Context context;

	static int requestCode = 2701;
	/**
	 * Static, and reassigned on every call from the context's system service.
	 */
	static AlarmManager alarmManager;

	public AlarmScheduler(Context context) {
		this.context = context;
	}

	public void cancelAlarm(){

		Intent intent = new Intent(context, AlaramReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				requestCode, intent, 0);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * RTC_WAKEUP uses wall-clock time and wakes the device, first at the calendar's time and then
	 * every day after.
	 */
	public void scheduleAlarm(Calendar calendar) {
		
		Intent intent = new Intent(context, AlaramReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				requestCode, intent, 0);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);


		// Repeats every day. The first alarm fires at the calendar time.
		// Setting it again with the same PendingIntent replaces the earlier alarm.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
		

	}

}
