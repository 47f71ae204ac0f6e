/*
 * Offers four plan tiles and opens Activity_Calender for the tapped one, passing a level from 0 to
 * 3 as the "LEVEL_ID" extra. The calendar maps 0 to the workoutDb day list and 1 to 3 to the three
 * levelDb lists, so the tile order here fixes which list each tile shows. A banner ad is added to
 * the layout's wrapper in onCreate and released in onDestroy.
 */
package com.jaldarex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.WorkoutApp;
import com.heyzap.sdk.ads.BannerAdView;

public class Activity_Levels extends AppCompatActivity {

    RelativeLayout level1Layout;
    RelativeLayout level2Layout;
    RelativeLayout level3Layout;
    RelativeLayout level4Layout;
    BannerAdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_levels);

        Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(getString(R.string.home_calender));


        // The activity_levels layout must hold a FrameLayout with this id, or addView runs on a
        // null container.
        FrameLayout cont = (FrameLayout) findViewById(R.id.banner_wrapper_calender);
        bannerAd = new BannerAdView(this);
        cont.addView(bannerAd);
        bannerAd.load();
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        level1Layout = (RelativeLayout) findViewById(R.id.rl_level_1);
        level2Layout = (RelativeLayout) findViewById(R.id.rl_level_2);
        level3Layout = (RelativeLayout) findViewById(R.id.rl_level_3);
        level4Layout = (RelativeLayout) findViewById(R.id.rl_level_4);

        // Must run after the four findViewById calls above, because it attaches listeners to those
        // fields.
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate.
        bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * Tile n maps to level n minus 1. For example, rl_level_3 opens the calendar with LEVEL_ID 2,
     * which reads levelDb.getDays2.
     */
    private void setupClickListeners() {
        level1Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender(0);
            }
        });
        level2Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender(1);
            }
        });
        level3Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender(2);
            }
        });
        level4Layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender(3);
            }
        });
    }

    /**
     * Starts a fresh calendar screen on each tap. This activity stays beneath it, so the
     * calendar's back arrow returns here.
     */
    private void openCalender(int level) {

        Intent intent = new Intent(Activity_Levels.this, Activity_Calender.class);
        intent.putExtra("LEVEL_ID", level);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view to the app-wide tracker each time this screen resumes.
        WorkoutApp.getInstance().trackScreen(getString(R.string.app_home_name));
    }
}
