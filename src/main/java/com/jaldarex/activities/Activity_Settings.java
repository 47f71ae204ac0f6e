/*
 * Settings screen that resets workout progress, sets or cancels a reminder alarm, opens social
 * pages and shows a disclaimer. A "reminder" boolean in the default shared preferences records
 * whether a reminder is set. bindViews reads it to show the cancel button, the time-set listener
 * writes true, and the cancel dialog writes false, each alongside an AlarmScheduler call. Reset
 * clears the completed flag on non-rest days across the workoutDb list and the three levelDb lists
 * held statically on Activity_Main. onCreate must run setContentView before bindViews, and it
 * stores the package name that onResume passes to the +1 button.
 */
package com.jaldarex.activities;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.model.Profile;
import com.jaldarex.util.AlarmScheduler;
import com.google.android.gms.plus.PlusOneButton;

import java.util.Calendar;
import java.util.List;

public class Activity_Settings extends AppCompatActivity {

	Button resetButton;
	Button setReminderButton;
	Button cancelReminderButton;
	RelativeLayout facebookButton;
	RelativeLayout twitterButton;
	Button disclaimerButton;
	TimePickerDialog timePickerDialog;
	String packageName;
	PlusOneButton plusOneButton;

	/**
	 * Starting values for the time picker. Nothing in this class assigns them again, so the picker
	 * always opens at 00:00.
	 */
	int reminderHour = 0;
	int reminderMinute = 0;

	/**
	 * Finds the views and wires each click to its handler. The cancel button is made visible only
	 * when the saved flag is true; otherwise it keeps the layout's own visibility.
	 */
	private void bindViews() {
		plusOneButton = (PlusOneButton) findViewById(R.id.id_plus_one_button_standard);
		resetButton = (Button) findViewById(R.id.settings_button_reset);
		setReminderButton = (Button) findViewById(R.id.settings_button_setremainder);
		cancelReminderButton = (Button) findViewById(R.id.settings_button_cancelremainder);
		facebookButton = (RelativeLayout) findViewById(R.id.settings_button_facebook);
		twitterButton = (RelativeLayout) findViewById(R.id.settings_button_twitter);
		disclaimerButton = (Button) findViewById(R.id.settings_button_desclaimer);

		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean reminder = pref.getBoolean("reminder", false);

		if (reminder == true)
			cancelReminderButton.setVisibility(View.VISIBLE);

		resetButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onResetClicked();

			}

		});

		setReminderButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showTimePicker();

			}

		});

		cancelReminderButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onCancelReminderClicked();

			}

		});

		facebookButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				openFacebook();
			}

		});
		
		twitterButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				openTwitter();
			}

		});
		
		disclaimerButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				showDisclaimer();
			}

		});
		
	}
	

	private void showDisclaimer() {

		// The message joins three strings with a blank line between each. Tapping continue or
		// outside the dialog just closes it.
		AlertDialog disclaimerAlert = new AlertDialog.Builder(this)
		.setTitle(getString(R.string.home_desclamer_title))
		.setMessage(getString(R.string.home_desclamer_message1)+ "\n\n" 
		+ getString(R.string.home_desclamer_message2) + "\n\n"
		+ getString(R.string.home_desclamer_message3))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.home_desclamer_continue), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		}).create();

		disclaimerAlert.show();

	}

	private void openFacebook() {
		try {

			int versionCode = getPackageManager()
					.getPackageInfo("com.facebook.katana", 0).versionCode;
			if (versionCode >= 3002850) {
				Uri uri = Uri
						.parse("fb://facewebmodal/f?href="
								+ "https://www.facebook.com/ExamplePage/");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} 
			else {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com/ExamplePage/")));
			}

		} catch (Exception e) {
			// open regular facebook
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.facebook.com/ExamplePage/")));
		}
	}
	
	private void openTwitter() {
	    try {	    	
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri
	                .parse("twitter://user?screen_name=examplepage")));
	    }
	    catch (ActivityNotFoundException e) {	    	
	        startActivity(new Intent(Intent.ACTION_VIEW, Uri
	                .parse("https://twitter.com/#!/examplepage")));
	    }
	}

	private void onResetClicked() {

		showResetDialog();

	}

	private void showTimePicker() {

		// The final true gives a 24-hour picker starting at reminderHour:reminderMinute.
		timePickerDialog = new TimePickerDialog(this,
				new ReminderTimeSetListener(), reminderHour, reminderMinute, true);

		timePickerDialog.show();

	}
	
	private void onCancelReminderClicked() {
		
		showCancelReminderDialog();
		
	}

	private void showCancelReminderDialog() {
		
		AlertDialog cancelReminderAlert = new AlertDialog.Builder(this)
		.setTitle(getString(R.string.settings_cancelreminder))
		.setMessage(getString(R.string.settings_cancelremindermessage))
		.setCancelable(true)
		.setPositiveButton(getString(R.string.settings_alertconfirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Cancels the alarm, stores false, then hides the cancel button. An exception
				// skips the remaining steps. For example, if cancelAlarm throws, the flag stays
				// true and the button stays visible.
				try {
					AlarmScheduler scheduler = new AlarmScheduler(
							Activity_Settings.this);
					scheduler.cancelAlarm();

					SharedPreferences pref = PreferenceManager
							.getDefaultSharedPreferences(Activity_Settings.this);
					Editor editor = pref.edit();
					editor.putBoolean("reminder", false);
					// commit writes synchronously, so the flag is saved before the click handler
					// returns.
					editor.commit();

					cancelReminderButton.setVisibility(View.GONE);
				} catch (Exception e) {
				}
			}

		})

		.setNegativeButton(getString(R.string.settings_alertcancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();

		cancelReminderAlert.show();
		
	}

	/**
	 * Shows YES/NO dialog in case user wants to reset all days
	 */
	private void showResetDialog() {

		AlertDialog resetAlert = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.settings_resetdays))
				.setMessage(getString(R.string.settings_resetdaysmessage))
				.setCancelable(true)
				.setPositiveButton(
						getString(R.string.settings_alertconfirm),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								resetDays();

							}
						})
				.setNegativeButton(
						getString(R.string.settings_alertcancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();

		resetAlert.show();

	}

	/**
	 * Updates the days as not complete and saves the progress
	 */
	private void resetDays() {

		// All four lists are loaded before any row is changed. Any exception ends the reset at
		// that point without a message.
		try {

			List<Profile> days = Activity_Main.workoutDb.getDays();
			List<Profile> daysLevel1 = Activity_Main.levelDb.getDays();
			List<Profile> daysLevel2 = Activity_Main.levelDb.getDays2();
			List<Profile> daysLevel3 = Activity_Main.levelDb.getDays3();

			for (int i = 0; i < days.size(); i++) {

				// Only completed workout days are rewritten with status 0. Rest days and days not
				// yet done are left untouched, even a rest day marked completed.
				if (!days.get(i).isRestDay() && days.get(i).isCompleted()) {

					Activity_Main.workoutDb.updateDayStatus(0, days.get(i).getDayNumber());
				}

			}

			for (int i = 0; i < daysLevel1.size(); i++) {

				if (!daysLevel1.get(i).isRestDay() && daysLevel1.get(i).isCompleted()) {

					Activity_Main.levelDb.updateDayStatus(0, daysLevel1.get(i).getDayNumber());
				}

			}

			// Each level list pairs with its own update method: getDays with updateDayStatus,
			// getDays2 with updateDays2Status, and getDays3 with updateDays3Status.
			for (int i = 0; i < daysLevel2.size(); i++) {

				if (!daysLevel2.get(i).isRestDay() && daysLevel2.get(i).isCompleted()) {

					Activity_Main.levelDb.updateDays2Status(0, daysLevel2.get(i).getDayNumber());
				}

			}
			for (int i = 0; i < daysLevel3.size(); i++) {

				if (!daysLevel3.get(i).isRestDay() && daysLevel3.get(i).isCompleted()) {

					Activity_Main.levelDb.updateDays3Status(0, daysLevel3.get(i).getDayNumber());
				}

			}

		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		setContentView(R.layout.activity_settings);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		setSupportActionBar(toolbar);

		toolbar.setTitle(getString(R.string.home_settings));

		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// Stored for onResume, where the +1 button is initialized with it.
		packageName = getString(R.string.app_package);

		// Runs after setContentView, because it looks up views in this layout.
		bindViews();

	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-initialized on every resume with request code 0.
		plusOneButton.initialize(packageName, 0); 
	}

	/**
	 * Handles a picked time. It cancels any existing alarm, shows the cancel button and saves the
	 * flag, then schedules the new alarm.
	 */
	class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			try {

				AlarmScheduler scheduler = new AlarmScheduler(
						Activity_Settings.this);
				scheduler.cancelAlarm();
				
				cancelReminderButton.setVisibility(View.VISIBLE);

				SharedPreferences pref = PreferenceManager
						.getDefaultSharedPreferences(Activity_Settings.this);
				Editor editor = pref.edit();
				editor.putBoolean("reminder", true);
				editor.commit();

			} catch (Exception e) {
			}

			// Keeps today's date and sets the chosen hour and minute with seconds at zero.
			// Milliseconds keep their current value. For example, picking 07:30 at 09:15 gives
			// today at 07:30:00, a time that has already passed.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
			cal.set(Calendar.MINUTE, minute);
			cal.set(Calendar.SECOND, 0);

			// Scheduling sits outside the try above, so it still runs if the cancel or preference
			// steps fail.
			AlarmScheduler scheduler = new AlarmScheduler(
					Activity_Settings.this);
			scheduler.scheduleAlarm(cal);

		}

	}


}
