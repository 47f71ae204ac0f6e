/*
 * Shows a list of related apps and a native ad, and may show an interstitial on the way out.
 * loadApps fills three parallel lists of names, package names and icon ids, which are handed to
 * MoreAppsAdapter together. Leaving by back press or the toolbar arrow goes through
 * showAdThenFinish, whose ad listener closes the activity once the ad hides or fails to show.
 * onDestroy clears that static listener.
 */
package com.jaldarex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;

import com.jaldarex.adapters.MoreAppsAdapter;
import com.jaldarex.buttworkout.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Activity_MoreApps extends AppCompatActivity {

	ListView appList;
	List<String> appNames;
	List<String> appPackages;
	List<Integer> appIcons;
	NativeExpressAdView nativeAdView;

	/**
	 * Unlike the exercise screen, there is no counter here: any available interstitial is shown.
	 * The listener is attached right after display, and onHide (or onFailedToShow) then finishes
	 * the activity.
	 */
	private void showAdThenFinish() {

		if (InterstitialAd.isAvailable()) {
			InterstitialAd.display(this);
			InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
				@Override
				public void onShow(String s) {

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
		} else {
			// No ad is ready, so the screen closes at once.
			finish();
		}

	}

	/**
	 * The three lists are parallel: index i in names, packages and icons describes one app. Each
	 * holds 11 entries in the same order. For example, index 5 is the app_name_butt string, the
	 * buttworkout package and img_butt. Adding or removing an app means changing all three lists
	 * at the same position.
	 */
	private void loadApps() {

		// App names
		appNames = new ArrayList<String>();
		appPackages = new ArrayList<String>();
		appIcons = new ArrayList<Integer>();

		appNames.add(getString(R.string.app_name_plank));
		appNames.add(getString(R.string.app_name_seven));
		appNames.add(getString(R.string.app_name_cardio));
		appNames.add(getString(R.string.app_name_pushups));
		appNames.add(getString(R.string.app_name_abs));
		appNames.add(getString(R.string.app_name_butt));
		appNames.add(getString(R.string.app_name_biceps));
		appNames.add(getString(R.string.app_name_shoulder));
		appNames.add(getString(R.string.app_name_back));
		appNames.add(getString(R.string.app_name_chest));
		appNames.add(getString(R.string.app_name_legs));

		appPackages.add("com.jaldarex.fiveminplank");
		appPackages.add("com.jaldarex.sevenminhiit");
		appPackages.add("com.jaldarex.cardioworkout");
		appPackages.add("com.jaldarex.pushupsworkout");
		appPackages.add("com.jaldarex.absworkout");
		appPackages.add("com.jaldarex.buttworkout");
		appPackages.add("com.jaldarex.bicepsworkout");
		appPackages.add("com.jaldarex.shouldersworkout");
		appPackages.add("com.jaldarex.backworkout");
		appPackages.add("com.jaldarex.chestworkout");
		appPackages.add("com.jaldarex.legsworkout");

		// App icons
		appIcons.add(R.drawable.img_plank);
		appIcons.add(R.drawable.img_seven);
		appIcons.add(R.drawable.img_cardio);
		appIcons.add(R.drawable.img_pushups);
		appIcons.add(R.drawable.img_abs);
		appIcons.add(R.drawable.img_butt);
		appIcons.add(R.drawable.img_biceps);
		appIcons.add(R.drawable.img_shoulders);
		appIcons.add(R.drawable.img_back);
		appIcons.add(R.drawable.img_chest);
		appIcons.add(R.drawable.img_legs);

	}

	@Override
	public void onBackPressed() {
		// super is not called, so leaving always goes through showAdThenFinish.
		showAdThenFinish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		setContentView(R.layout.activity_ourmoreapps);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		setSupportActionBar(toolbar);

		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				showAdThenFinish();
			}
		});

		toolbar.setTitle(getString(R.string.moreapps));

		// Load app names packages and icons
		loadApps();

		nativeAdView = (NativeExpressAdView) findViewById(R.id.adView);
		// addTestDevice marks one device id to get test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("109AE3BF88EB1B95F883B4852E5FBF82")
				.build();
		nativeAdView.loadAd(adRequest);
		// The view is made visible only after an ad has loaded. Until then it keeps whatever
		// visibility the layout gives it.
		nativeAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				nativeAdView.setVisibility(View.VISIBLE);
			}
		});

		// Any exception while finding the list or building the adapter is caught, so onCreate
		// still completes. The screen then shows no app list.
		try {

			appList = (ListView) findViewById(R.id.listView_moreapps);
			MoreAppsAdapter adapter = new MoreAppsAdapter(this,
					appNames,
					appPackages,
					appIcons);
			appList.setAdapter(adapter);

		} catch (Exception e) {

		}

	}

	@Override
	protected void onDestroy() {
		// Clears the static listener so a late ad event cannot call finish on this destroyed
		// screen.
		InterstitialAd.setOnStatusListener(null);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

}
