/*
 * Runs one workout day as a button-driven sequence. onCreate loads the exercise list for the
 * chosen level and day, and each press of nextButton advances the step counter, which picks the
 * screen shown. Steps alternate between showing an exercise, a 60-second RestTimer, and an
 * ExerciseTimer whose length comes from the exerciseDuration set by showExercise; both timers
 * drive progressBar and ring the bell sound loaded in initSounds. Steps 1 to 7 cover exercises 0,
 * 1 and 2, and any later press records the day as done, then shows an interstitial or a share
 * dialog. The instructions button reads currentExerciseId, so it depends on showExercise having
 * run first.
 */
package com.jaldarex.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.home.WorkoutApp;
import com.jaldarex.model.WorkoutData;
import com.jaldarex.sound.SoundLoadListener;
import com.jaldarex.sound.SoundManager;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Activity_WorkoutSingle extends AppCompatActivity{

	/**
	 * Loaded once in onCreate. The step sequence reads indexes 0, 1 and 2, so the list needs at
	 * least three entries.
	 */
	List<WorkoutData> exercises;
	Button nextButton;
	Button instructionsButton;
	ProgressBar progressBar;
	ImageView exerciseImage;
	TextView exerciseText;
	RestTimer restTimer;
	ExerciseTimer exerciseTimer;
	int exerciseCount;
	/**
	 * Counts nextButton presses. 0 means nothing has been shown yet, and the onClick chain maps
	 * each later value to one screen.
	 */
	int step=0;
	/**
	 * Holds milliseconds once showExercise sets it. Entries with isTimed() false leave it
	 * unchanged, so their timer reuses the last timed value or this initial 10.
	 */
	int exerciseDuration = 10;
	int workoutDay;
	int currentExerciseId;
	int levelId;
	/**
	 * Cleared after the first interstitial is displayed, so later presses in the final branch show
	 * the finish dialog instead.
	 */
	boolean showAd = true;

	/**
	 * Looks a drawable up by name in the app package. getIdentifier returns 0 when no drawable has
	 * that name, and getDrawable then throws.
	 */
	public static Drawable getExerciseDrawable(String resourceName){
		Context context = WorkoutApp.getAppContext(); 
		int resId = context.getResources().getIdentifier(resourceName, "drawable",WorkoutApp.getAppContext().getPackageName());
		return context.getResources().getDrawable(resId);
	}

	/**
	 * levelId picks the store: 0 uses workoutDb, 1 and 2 use different levelDb updates, and any
	 * other value falls to updateDays3Status. Each call passes 1 together with the day number.
	 */
	private void recordProgress(int levelId, int day){
		if(levelId==0){
			Activity_Main.workoutDb.updateDayStatus(1, day);
		}
		else if(levelId==1){
			Activity_Main.levelDb.updateDayStatus(1, day);
		}
		else if(levelId==2){
			Activity_Main.levelDb.updateDays2Status(1, day);				
		}
		else{
			Activity_Main.levelDb.updateDays3Status(1, day);		
		}
	}

	private void showExercise(int count)
	{
		WorkoutData data =exercises.get(count);
		// The id comes from getExerciseId() and is stored so the instructions button can look
		// up the same exercise.
		int id=data.getExerciseId();
		currentExerciseId=id;
		// The exercise's image name also serves as the string resource name for its instructions;
		// the instructions button looks it up the same way.
		String exerciseRes=Activity_Main.workoutDb.getExerciseImageName(id);
		exerciseImage.setImageDrawable(getExerciseDrawable(exerciseRes));

		// Untimed entries show getCount() as the count. Timed entries convert
		// getTimeSeconds() to milliseconds, e.g. 45 becomes 45000.
		if(!data.isTimed())
			exerciseText.setText(this.getString(R.string.workout_do)+" "+data.getCount()+" "+data.getTitle());
		else
		{
			exerciseDuration = data.getTimeSeconds()*1000;
			exerciseText.setText(this.getString(R.string.workout_do)+" "+data.getTimeSeconds()+" "+this.getString(R.string.workout_time)+" "+data.getTitle());
		}
	}

	private void showFinishDialog(String dayString)
	{
		new AlertDialog.Builder(this)
		.setTitle(dayString)
		.setMessage(getString(R.string.workout_sharemessage))
		.setCancelable(false)
		.setPositiveButton(getString(R.string.workout_share),
				new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog,
					int which) 
			{
				shareWorkout();
			}
		})
		.setNegativeButton(getString(R.string.settings_alertcancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) 
					{
						// CLEAR_TOP brings an existing Activity_Main to the front and closes the
						// activities stacked above it in the task.
						Intent intent = new Intent(Activity_WorkoutSingle.this,Activity_Main.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);					}
				}).create().show();
	}

	private void showInstructions(String instructions)
	{
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.workout_instructions))
		.setMessage(instructions)
		.setCancelable(true)
		.setPositiveButton(getString(R.string.settings_alertconfirm),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	/**
	 * Resolves a string resource by name. An unknown name gives id 0 and getString throws; the
	 * instructions button catches that and prints it.
	 */
	private String getStringByName(String name)
	{
		String packageName = this.getPackageName();
		return this.getString(this.getResources().getIdentifier(name, "string", packageName));
	}

	private void shareWorkout()
	{
		String packageName = this.getPackageName();

		// Builds a plain-text share naming the workout day, offered through a chooser titled with
		// workout_share.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(
				Intent.EXTRA_TEXT,
				getString(R.string.workout_sharestring)+" "+String.valueOf(workoutDay)+" "+getString(R.string.workout_sharestring2)+" #30DayWorkouts App. http://play.google.com/store/apps/details?id="+packageName);
		startActivity(Intent.createChooser(sharingIntent,
				getString(R.string.workout_share)));
	}

	/**
	 * Creates the SoundManager singleton holding only the bell sound, and onDestroy releases the
	 * same instance. A loading error is printed, and sound is enabled either way.
	 */
	private void initSounds()
	{
		SoundManager.createInstance();
		List<Integer> soundIds = new ArrayList<Integer>();
		soundIds.add(R.raw.bell);
		SoundManager.getInstance().setSoundIds(soundIds);
		try {
			SoundManager.getInstance().loadSounds(this, new SoundLoadListener() {

				@Override
				public void onAllSoundsLoaded() {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		SoundManager.getInstance().setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		setContentView(R.layout.activity_workoutnowedit);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		this.setSupportActionBar(toolbar);
		toolbar.setTitle(getString(R.string.home_exercises));

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();

			}
		});

		initSounds();

		progressBar = (ProgressBar) findViewById(R.id.pgbar_workoutprogress);
		nextButton = (Button) findViewById(R.id.button_workoutnow);
		instructionsButton = (Button) findViewById(R.id.btn_workoutinstructions);
		exerciseImage = (ImageView) findViewById(R.id.imageView_exerciseImage);
		exerciseText = (TextView) findViewById(R.id.tv_workoutnownameandsize);

		// The defaults are level 0 and day 1 when the extras are missing. Activity_Workouts sends
		// both.
		levelId = getIntent().getIntExtra("LEVEL_ID", 0);
		workoutDay = getIntent().getIntExtra("WORKOUTDAY", 1);

		if(levelId==0)
			exercises = Activity_Main.workoutDb.getExerciseDetails(workoutDay);
		else if(levelId==1)
			exercises = Activity_Main.levelDb.getExerciseDetails(workoutDay);
		else if(levelId==2)
			exercises = Activity_Main.levelDb.getExerciseDetailsLevel2(workoutDay);
		else
			exercises = Activity_Main.levelDb.getExerciseDetailsLevel3(workoutDay);

		toolbar.setTitle(getString(R.string.calender_day)+" "+String.valueOf(workoutDay));

		// Later steps replace this maximum with the rest or exercise length in seconds.
		exerciseCount=exercises.size();
		progressBar.setMax(exerciseCount);

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{
				// Example path: press 1 shows exercise 0, press 2 starts a rest, press 3 shows
				// exercise 1, press 4 times it, press 5 rests, press 6 shows exercise 2, press 7
				// times it, and press 8 or later ends the day. Step 1 starts no ExerciseTimer for
				// exercise 0.
				step++;
				if(step==1)
				{
					exerciseImage.setVisibility(View.VISIBLE);
					instructionsButton.setVisibility(View.VISIBLE);
					nextButton.setText(getString(R.string.workout_next));
					showExercise(0);
					exerciseText.setVisibility(View.VISIBLE);
				}
				else if(step==2)
				{
					progressBar.setVisibility(View.VISIBLE);
					instructionsButton.setVisibility(View.INVISIBLE);
					exerciseText.setText(getString(R.string.workout_rest));
					nextButton.setText(getString(R.string.workout_skip));
					// The rest lasts 60 seconds with one tick per second, so the bar maximum
					// matches the tick count.
					progressBar.setMax(60);
					restTimer = new RestTimer(60*1000,1000);
					restTimer.start();
				}
				else if(step==3)
				{
					progressBar.setVisibility(View.INVISIBLE);
					restTimer.cancel();
					progressBar.setProgress(0);
					nextButton.setText(getString(R.string.workout_ready));
					showExercise(1);
					// Converts the duration back to seconds so each timer tick adds about one
					// unit. For example, 45000 ms gives a maximum of 45.
					progressBar.setMax(exerciseDuration/1000);
					instructionsButton.setVisibility(View.VISIBLE);
				}
				else if(step==4)
				{
					instructionsButton.setVisibility(View.INVISIBLE);
					// Uses the exerciseDuration set by the showExercise call one step earlier.
					exerciseTimer = new ExerciseTimer(exerciseDuration,1000);
					exerciseTimer.start();
					nextButton.setText(getString(R.string.workout_next));
					progressBar.setVisibility(View.VISIBLE);
				}
				else if(step==5)
				{
					progressBar.setVisibility(View.VISIBLE);
					// exerciseTimer was created at step 4, so it is set by the time this step
					// runs.
					exerciseTimer.cancel();
					instructionsButton.setVisibility(View.INVISIBLE);
					exerciseText.setText(getString(R.string.workout_rest));
					nextButton.setText(getString(R.string.workout_skip));
					progressBar.setMax(60);
					restTimer = new RestTimer(60*1000,1000);
					restTimer.start();
				}
				else if(step==6)
				{
					progressBar.setVisibility(View.INVISIBLE);
					restTimer.cancel();
					progressBar.setProgress(0);
					nextButton.setText(getString(R.string.workout_ready));
					showExercise(2);
					progressBar.setMax(exerciseDuration/1000);
					instructionsButton.setVisibility(View.VISIBLE);
				}
				else if(step==7)
				{
					instructionsButton.setVisibility(View.INVISIBLE);		
					exerciseTimer = new ExerciseTimer(exerciseDuration,1000);
					exerciseTimer.start();
					nextButton.setText(getString(R.string.workout_finish));
					progressBar.setVisibility(View.VISIBLE);
				}
				else
				{
					// Reached on press 8 and every later press, so progress is recorded again each
					// time. The cancel is wrapped so that a failure there does not stop the
					// recording.
					try
					{
						exerciseTimer.cancel();
					}
					catch(Exception e){}
					recordProgress(levelId,workoutDay);
					//Interstitialpop

					if(showAd)
					{
						if(InterstitialAd.isAvailable()){
							InterstitialAd.display(Activity_WorkoutSingle.this);
							// Set through a static call, this listener replaces any listener set
							// before, and onDestroy clears it.
							InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
								@Override
								public void onShow(String tag) {
								}
								@Override
								public void onFailedToShow(String tag) {
								}
								@Override
								public void onFailedToFetch(String tag) {
								}
								@Override
								public void onClick(String tag) {

								}
								@Override
								public void onAvailable(String tag) {

								}
								@Override
								public void onAudioStarted() {

								}
								@Override
								public void onAudioFinished() {

								}
								@Override
								public void onHide(String tag) {
								}
							});
							showAd=false;
						}
						else{
							showFinishDialog(getString(R.string.calender_day)+" "+String.valueOf(workoutDay));
						}							
					}
					else
					{
						showFinishDialog(getString(R.string.calender_day)+" "+String.valueOf(workoutDay));
					}
				}
			}
		});

		instructionsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				try
				{
					// Only steps 1, 3 and 6 leave this button visible, and each comes after
					// showExercise has set currentExerciseId.
					if(step==1)
					{
						String exerciseRes=Activity_Main.workoutDb.getExerciseImageName(currentExerciseId);
						String resourceString = getStringByName(exerciseRes);
						showInstructions(resourceString);
					}
					else if(step==3)
					{
						String exerciseRes=Activity_Main.workoutDb.getExerciseImageName(currentExerciseId);
						String resourceString = getStringByName(exerciseRes);
						showInstructions(resourceString);
					}
					else if(step==6)
					{
						String exerciseRes=Activity_Main.workoutDb.getExerciseImageName(currentExerciseId);
						String resourceString = getStringByName(exerciseRes);
						showInstructions(resourceString);
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		WorkoutApp.getInstance().trackScreen(getString(R.string.app_home_name));
	}

	@Override
	protected void onDestroy() 
	{
		// Stops a running countdown before the SoundManager instance created in initSounds is
		// released.
		if(restTimer!=null)
			restTimer.cancel();
		if(exerciseTimer!=null)
			exerciseTimer.cancel();
		InterstitialAd.setOnStatusListener(null);
		SoundManager.getInstance().release();
		super.onDestroy();

	}

	/**
	 * Counts down a rest period. Each tick fills the bar from zero toward its maximum, and
	 * finishing rings the bell, hides the bar and sets the button text to workout_next.
	 */
	class RestTimer extends CountDownTimer
	{
		public RestTimer(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() 
		{
			progressBar.setVisibility(View.INVISIBLE);
			SoundManager.getInstance().play(R.raw.bell);
			progressBar.setProgress(0);
			nextButton.setText(getString(R.string.workout_next));
		}

		@Override
		public void onTick(long millisUntilFinished) 
		{
			// Example with a maximum of 60: 45000 ms left gives 45, so progress is 60 - 45 = 15.
			int progress =(int) (millisUntilFinished/1000);
			progressBar.setProgress(progressBar.getMax()-progress);
		}
	}

	/**
	 * Counts down one timed exercise with the same bar arithmetic as RestTimer. On finish, the
	 * button text changes only at step 7, to workout_finish.
	 */
	class ExerciseTimer extends CountDownTimer
	{
		public ExerciseTimer(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() 
		{
			progressBar.setVisibility(View.INVISIBLE);
			SoundManager.getInstance().play(R.raw.bell);
			progressBar.setProgress(0);
			if(step==7)
				nextButton.setText(getString(R.string.workout_finish));
		}

		@Override
		public void onTick(long millisUntilFinished) {

			int progress =(int) (millisUntilFinished/1000);
			progressBar.setProgress(progressBar.getMax()-progress);
		}
	}
}
