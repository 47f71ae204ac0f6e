/*
 * Lists the exercises for one day and level before the workout starts. The day comes in as a
 * serialized Profile and the level as LEVEL_ID. The level picks which Activity_Main database and
 * query fill the WorkoutListAdapter. The start button opens Activity_WorkoutSingle with the same
 * level and day number, and that activity uses them to load the same list.
 */
package com.jaldarex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.jaldarex.adapters.WorkoutListAdapter;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.model.Profile;
import com.jaldarex.model.WorkoutData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

public class Activity_Workouts extends AppCompatActivity
{
	ListView listView;
	Button startButton;
	List<WorkoutData> workouts;
	Profile day;
	int levelId=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.activity_workout);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		this.setSupportActionBar(toolbar);
		levelId = getIntent().getIntExtra("LEVEL_ID", 0);
		// The CALENDER extra must be a Profile. If it is absent, day is null and the next
		// getDayNumber() call throws. Its getDayNumber() serves for the title, the query and
		// WORKOUTDAY.
		day = (Profile) getIntent().getSerializableExtra("CALENDER");

		toolbar.setTitle(getString(R.string.calender_day)+" "+String.valueOf(day.getDayNumber()));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.adViewExercises);
		// Loads a native express ad with a request that registers one test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("102E1024A7F3695BBA4188A91BBA38CA").build();
		mAdView.loadAd(adRequest);

		// Level 0 reads workoutDb. Levels 1, 2 and any higher value read levelDb through three
		// different queries, matching the choice Activity_WorkoutSingle makes.
		if(levelId==0)
			workouts=Activity_Main.workoutDb.getExerciseDetails(day.getDayNumber());
		else if(levelId==1)
			workouts=Activity_Main.levelDb.getExerciseDetails(day.getDayNumber());
		else if(levelId==2)
			workouts=Activity_Main.levelDb.getExerciseDetailsLevel2(day.getDayNumber());
		else
			workouts=Activity_Main.levelDb.getExerciseDetailsLevel3(day.getDayNumber());

		listView = (ListView) findViewById(R.id.listView_Workoutlist);
		startButton = (Button) findViewById(R.id.button_startworkout);

		WorkoutListAdapter adapter = new WorkoutListAdapter(this,workouts);
		listView.setAdapter(adapter);

		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// LEVEL_ID and WORKOUTDAY are the keys Activity_WorkoutSingle reads in onCreate.
				// Renaming a key on only one side makes that activity fall back to level 0 and day
				// 1.
				Intent intent = new Intent(Activity_Workouts.this, Activity_WorkoutSingle.class);
				intent.putExtra("LEVEL_ID", levelId);
				intent.putExtra("WORKOUTDAY",day.getDayNumber());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onPause() 
	{
		// Swaps in a different animation pair from the one used in onCreate, for the transition
		// away from this screen.
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
}
