/*
 * Shows one exercise, passed in as a serialized TipItem under "EXERCISEMODEL", with its image and
 * instruction text looked up by resource name. Leaving by back press or the toolbar arrow may
 * first show an interstitial. A per-placement counter is incremented on each open, reset when an
 * ad is shown, and consulted on exit. The Heyzap status listener is set through a static call, so
 * this screen installs it in onCreate and clears it in onDestroy. Its onHide and onFailedToShow
 * callbacks are what finish the activity after an ad.
 */
package com.jaldarex.activities;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.WorkoutApp;
import com.jaldarex.model.TipItem;
import com.jaldarex.util.InterstitialCounter;
import com.jaldarex.zcustom.JustifiedTextView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.Locale;

public class Activity_ExerciseSingle extends AppCompatActivity {

	TipItem exerciseModel;
	ImageView exerciseImage;
	JustifiedTextView instructionsJustified;
	TextView instructionsText;
	
	/**
	 * Looks up the drawable id by name in the app package through the application context. An
	 * unknown name yields id 0, and getDrawable then throws Resources.NotFoundException.
	 */
	public static Drawable loadDrawable(String resourceName) {
		Context context = WorkoutApp.getAppContext();
		int resId = context.getResources().getIdentifier(resourceName, "drawable", 
				WorkoutApp.getAppContext().getPackageName());
		
		return context.getResources().getDrawable(resId);
	}
	
	/**
	 * Same lookup for strings. The name must match a string resource, or getString fails on id 0.
	 */
	private String getStringByName(String str)
	{
	      String packName = this.getPackageName();
	      int resId = this.getResources().getIdentifier(str, "string", packName);

	      return getString(resId);
	}

	/**
	 * Finishes at once unless the counter says an interstitial is due and one is ready. Once one
	 * is displayed, finishing is left to onHide (or onFailedToShow) in the listener set in
	 * onCreate.
	 */
	private void showAdThenFinish(String placement) {
		// Both checks must pass. If the counter is due but no ad is loaded, the screen closes
		// without a reset, so the counter stays due for the next exit.
		if (InterstitialCounter.shouldShowInterstitial(this, placement)) {
			if (InterstitialAd.isAvailable()) {
				InterstitialAd.display(this);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so closing always goes through the ad check.
		showAdThenFinish("exercisesinglead");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		setContentView(R.layout.activity_exercise_single);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		setSupportActionBar(toolbar);

		toolbar.setTitle(getString(R.string.home_exercises));

		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAdThenFinish("exercisesinglead");
			}
		});
		
		// The cast relies on the caller storing a TipItem under this key, as Activity_Exercises
		// does. The exercise title then replaces the generic title set above.
		exerciseModel = (TipItem) getIntent().getSerializableExtra("EXERCISEMODEL");
		
		toolbar.setTitle(exerciseModel.getTitle());
		
		exerciseImage = (ImageView) findViewById(R.id.imageView_exercise_single);
		
		instructionsJustified = (JustifiedTextView) findViewById(R.id.jtv_instructions);
		instructionsText = (TextView) findViewById(R.id.tv_instructions);
		
		// getImageName() is the resource name of both the instruction string and the image, so
		// each exercise needs a string and a drawable with that same name.
		String text = getStringByName(exerciseModel.getImageName());
		// The Japanese locale uses the plain TextView and hides the justified one. Every other
		// language fills the justified view and sets its size, spacing and alignment.
		if (Locale.getDefault().getLanguage().equals("ja")) {
			instructionsJustified.setVisibility(View.GONE);
			instructionsText.setVisibility(View.VISIBLE);
			instructionsText.setText(text);
		} else {
			instructionsJustified.setText(text);
			// Set more proprieties to the widget 
			instructionsJustified.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			instructionsJustified.setLineSpacing(12);
			instructionsJustified.setAlignment(Paint.Align.LEFT);
		}

		exerciseImage.setImageDrawable(loadDrawable(exerciseModel.getImageName()));

		// Counted on every creation of this screen under the "exercisesinglead" placement.
		InterstitialCounter.incrementCount(this, "exercisesinglead");
		// Installed after the increment. Because the setter is static, this replaces any listener
		// set earlier by another screen.
		InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			@Override
			public void onShow(String s) {
				// Resetting when an ad appears starts the count over, so the next ad waits until
				// the counter is due again.
				InterstitialCounter.resetCount(Activity_ExerciseSingle.this, "exercisesinglead");
			}

			@Override
			public void onClick(String s) {

			}

			@Override
			public void onHide(String s) {
				finish();
			}

			@Override
			public void onFailedToFetch(String s) {

			}

			@Override
			public void onAvailable(String s) {

			}

			@Override
			public void onFailedToShow(String s) {
				finish();
			}

			@Override
			public void onAudioStarted() {

			}

			@Override
			public void onAudioFinished() {

			}
		});
	}

	@Override
	protected void onDestroy() {
		// Clearing the static listener stops later ad events from calling finish on this destroyed
		// activity.
		InterstitialAd.setOnStatusListener(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

}
