package com.jaldarex.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;

/**
 * Posts the reminder notification whenever the alarm broadcast arrives.
 */
public class AlaramReceiver extends BroadcastReceiver {
	
	/**
	 * Fixed id, so each new alarm replaces the previous notification instead of adding another.
	 */
	int notificationId = 27011991;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
				
		long when = System.currentTimeMillis();
		// Gets an instance of the NotificationManager service
		NotificationManager mNotificationManager = (NotificationManager) context
		        	.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Builds the notification and issues it.
			// Creates an explicit intent for an Activity in your app
			Intent resultIntent = new Intent(context, Activity_Main.class);
			// If Activity_Main is already in the task, the activities above it are cleared instead
			// of opening a second copy.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent rather
			// than creating a new one.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			 
			Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// Small icon, title, text, sound, auto cancel, time and content intent
			NotificationCompat.Builder mBuilder =
			        new NotificationCompat.Builder(context)
			        .setSmallIcon(R.drawable.ic_notification)
			        .setContentTitle(context.getString(R.string.app_name))
			        .setContentText(context.getString(R.string.settings_notificationmessage))
			        .setSound(alarmSound)
			        .setAutoCancel(true)
			        .setWhen(when)
			        .setContentIntent(resultPendingIntent);
				// The notification id allows updating the notification later on.
				mNotificationManager.notify(notificationId, mBuilder.build());
	}

}
