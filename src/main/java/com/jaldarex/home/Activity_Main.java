/*
 * Runs the home screen. onCreate goes fullscreen and creates the two calendar database helpers in
 * static fields. It then inflates the layout and calls setupViews, which shows the disclaimer if
 * it has not yet been accepted, creates and opens both databases, and wires five tiles to open
 * other screens. Only after that does onCreate start the ad SDK and count a launch for the rating
 * prompt. The exercises tile can show an interstitial first. onDestroy closes both databases and
 * clears the ad listener, and onResume records a screen view.
 */
package com.jaldarex.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.jaldarex.activities.Activity_Exercises;
import com.jaldarex.activities.Activity_Levels;
import com.jaldarex.activities.Activity_MoreApps;
import com.jaldarex.activities.Activity_Settings;
import com.jaldarex.activities.Activity_Tips;
import com.jaldarex.buttworkout.R;
import com.jaldarex.database.ButtCalendarDatabase;
import com.jaldarex.database.ButtCalendarLevelsDatabase;
import com.jaldarex.util.AppRater;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.io.IOException;

public class Activity_Main extends AppCompatActivity {
    /**
     * Static so other screens can reach the open databases. onCreate reassigns both each time the
     * activity is created, and does so before setupViews opens them.
     */
    public static  ButtCalendarDatabase workoutDb;
    public static ButtCalendarLevelsDatabase levelDb;

    RelativeLayout calenderLayout, exercisesLayout, dietLayout, settingsLayout, moreAppsLayout;

    private void setupViews() {

		// The key "desclaimer" must match the one showDisclaimer writes. The dialog does not
		// block, so setup carries on beneath it.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean disclaimer = sp.getBoolean("desclaimer",false);
		if(disclaimer == false){
			showDisclaimer();
		}
        // Each database is created if needed and then opened. Any failure becomes an Error, which
        // ends the activity instead of continuing with a closed database.
        try {
            workoutDb.createDatabaseIfNeeded();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            workoutDb.openDatabase();

        } catch (Exception e) {
            throw new Error("Error opening Database");
        }


        try {
            levelDb.createDatabaseIfNeeded();

        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            levelDb.openDatabase();
        } catch (Exception e) {
            throw new Error("Error opening Database");
        }
        	// findViewById depends on setContentView having run first, which onCreate does before
        	// calling setupViews.
        	calenderLayout=(RelativeLayout)findViewById(R.id.rl_calender);
        	exercisesLayout=(RelativeLayout)findViewById(R.id.rl_exercises);
        	dietLayout=(RelativeLayout)findViewById(R.id.rl_diet);
        	settingsLayout=(RelativeLayout)findViewById(R.id.rl_settings);
        	// The "more apps" tile is bound to the rl_rateus view.
        	moreAppsLayout=(RelativeLayout)findViewById(R.id.rl_rateus);

        	calenderLayout.setOnClickListener(new OnClickListener() {
    			
				@Override
    			public void onClick(View v) {
    				Intent levelsIntent= new Intent(Activity_Main.this, Activity_Levels.class);
    				startActivity(levelsIntent);
    			}
    		});
    		exercisesLayout.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
					// Show an interstitial first if one is ready, then open the exercises
					if (InterstitialAd.isAvailable()){
						InterstitialAd.display(Activity_Main.this);
						// Exercises open from onHide, so that screen appears only after the ad is
						// closed, or from onFailedToShow when the ad cannot show.
						InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {

							@Override
							public void onAudioStarted() {

							}
							@Override
							public void onAudioFinished() {

							}
							@Override
							public void onShow(String s) {


							}
							@Override
							public void onHide(String s) {
			    				Intent exerciseIntent= new Intent(Activity_Main.this, Activity_Exercises.class);
			    				startActivity(exerciseIntent);


							}
							@Override
							public void onFailedToShow(String s) {
								// A failed display goes through the same path as a closed ad, so
								// the exercises screen still opens.
								onHide(s);
							}
							@Override
							public void onClick(String s) {

							}
							@Override
							public void onAvailable(String s) {

							}
							@Override
							public void onFailedToFetch(String s) {

							}
						});
					}else{
	    				Intent exerciseIntent= new Intent(Activity_Main.this, Activity_Exercises.class);
	    				startActivity(exerciseIntent);
					}




    			}
    		});
    		dietLayout.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
    				Intent tipsIntent= new Intent(Activity_Main.this, Activity_Tips.class);
    				startActivity(tipsIntent);

    			}
    		});
    		settingsLayout.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
					Intent settingsIntents = new Intent(Activity_Main.this, Activity_Settings.class);
					startActivity(settingsIntents);

    			}
    		});
    		moreAppsLayout.setOnClickListener(new OnClickListener() {

    			@Override
    			public void onClick(View v) {
                    // The event is sent before navigation on every tap.
                    WorkoutApp.getInstance().trackEvent("More Apps","Download","Track event moreapps");
    				Intent moreAppsIntent= new Intent(Activity_Main.this, Activity_MoreApps.class);
    				startActivity(moreAppsIntent);

    			}
    		});
    }

    private void showDisclaimer(){
    	// Not cancelable, so only the two buttons close it. Continue commits the accepted flag so
    	// the dialog is not shown again, and Exit records an event and finishes the activity
    	// without storing the flag.
    	new  AlertDialog.Builder(this)
    	.setTitle(getString(R.string.home_desclamer_title))
    	.setMessage(getString(R.string.home_desclamer_message1)+"\n\n"+getString(R.string.home_desclamer_message2)+"\n\n"+getString(R.string.home_desclamer_message3))
    	.setCancelable(false)
    	.setPositiveButton(getString(R.string.home_desclamer_continue), new DialogInterface.OnClickListener() {
			
    		@Override
    		public void onClick(DialogInterface dialog, int which){
    			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Activity_Main.this);
    			SharedPreferences.Editor editor = sp.edit();
    			editor .putBoolean("desclaimer",true).commit();
    			dialog.dismiss();	
    		}
		}) 
		.setNegativeButton(getString(R.string.home_desclamer_exit), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
                WorkoutApp.getInstance().trackEvent("Disclaimer","Exit App","Track event Desclaimer");
				Activity_Main.this.finish();
			}
		})
    	.create().show();

    }

    @Override
    public void onBackPressed() {
        // Finishes this activity outright rather than relying on default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView, so the layout is drawn fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These must exist before setupViews, because setupViews opens them.
        workoutDb = new ButtCalendarDatabase(this);
        levelDb = new ButtCalendarLevelsDatabase(this);
        setContentView(R.layout.activity_main);
        setupViews();


        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);

        // Counts one launch each time this activity is created.
        AppRater.appLaunched(this);
    }

    @Override
    protected void onDestroy() {
        // A failed close is printed and not rethrown, so teardown continues.
        try {
            workoutDb.close();
            levelDb.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The interstitial listener is static, so clearing it stops it from holding this activity
        // and opening exercises from a finished screen.
        InterstitialAd.setOnStatusListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view on every resume, including returns from child screens.
        WorkoutApp.getInstance().trackScreen(getString(R.string.app_home_name));
    }

}
