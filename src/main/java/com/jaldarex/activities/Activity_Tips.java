/*
 * Shows a full-screen list of tip strings loaded from Activity_Main.workoutDb through a
 * TipsAdapter, with a banner ad view added at runtime. Each creation adds one to the "tipsad"
 * counter in InterstitialCounter, and the interstitial status listener resets that counter when an
 * ad is shown. The back key and the toolbar navigation both go through finishWithAd, which either
 * displays an interstitial or finishes. The listener and the banner are released in onDestroy.
 */
package com.jaldarex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaldarex.adapters.TipsAdapter;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.util.InterstitialCounter;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.ArrayList;

public class Activity_Tips extends AppCompatActivity 
{
	ListView listView;

	/**
	 * Finishes only when no interstitial is due or none is available. When an ad is displayed,
	 * this method does not call finish, so the activity stays open behind the ad.
	 */
	private void finishWithAd(String usageType)
	{
		if(InterstitialCounter.shouldShowInterstitial(this, usageType))
		{
			if(InterstitialAd.isAvailable()){
				InterstitialAd.display(this);
			}
			else{
				finish();
			}
		}
		else{
			finish();
		}
	}

	@Override
	public void onBackPressed() 
	{
		finishWithAd("tipsad");
	}

	BannerAdView bannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		overridePendingTransition(R.anim.activity_open_translate,
				R.anim.activity_close_scale);
		setContentView(R.layout.activity_tips);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		setSupportActionBar(toolbar);
		toolbar.setTitle(getString(R.string.home_diet));

		FrameLayout frameLayout = (FrameLayout) findViewById(R.id.banner_wrapper_tips);
		// The banner is created in code and placed into the banner_wrapper_tips frame. onDestroy
		// relies on this field being set here.
		bannerAd = new BannerAdView(this);
		frameLayout.addView(bannerAd);
		bannerAd.load();

		listView = (ListView) findViewById(R.id.listview_tips);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishWithAd("tipsad");
			}
		});

		// If loading the tips throws, the stack trace is printed and the list is left without an
		// adapter.
		try {
			ArrayList<String> tips = Activity_Main.workoutDb.getTips();
			TipsAdapter adapter = new TipsAdapter(this, tips);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		InterstitialCounter.incrementCount(this, "tipsad");
		// The listener is set through a static call on InterstitialAd, so onDestroy clears it to
		// drop the reference to this activity.
		InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			@Override
			public void onShow(String tag) {
				InterstitialCounter.resetCount(Activity_Tips.this, "tipsad");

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
	}

	@Override
	protected void onDestroy() {
		bannerAd.destroy();
		InterstitialAd.setOnStatusListener(null);
		super.onDestroy();
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale,
				R.anim.activity_close_translate);
	}
}
