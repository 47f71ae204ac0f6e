/*
 * Shows the list of workout days for one plan, with a full-screen toolbar and a banner ad at the
 * bottom. The caller passes an integer "LEVEL_ID" extra. That value picks which day list is read
 * from the databases held statically on Activity_Main, and the same value is handed to
 * CalendarAdapter with the list. The banner is created and loaded in onCreate and destroyed in
 * onDestroy, so those two steps stay paired.
 */
package com.jaldarex.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.jaldarex.adapters.CalendarAdapter;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.home.WorkoutApp;
import com.jaldarex.model.Profile;
import com.heyzap.sdk.ads.BannerAdView;

import java.util.List;

public class Activity_Calender extends AppCompatActivity {

    ListView calendarList;
    List<Profile> days;
    BannerAdView bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

        setContentView(R.layout.activity_calender);

        Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(getString(R.string.home_calender));

        FrameLayout cont = (FrameLayout) findViewById(R.id.banner_wrapper_calender);
        bannerAd = new BannerAdView(this);
        cont.addView(bannerAd);
        bannerAd.load();

        calendarList = (ListView) findViewById(R.id.listview_calender);

        // A missing extra defaults to 0, so a bare intent shows the workoutDb days.
        int levelId = getIntent().getIntExtra("LEVEL_ID", 0);

        // 0 reads workoutDb, and 1, 2 and 3 read the three levelDb lists. Any other value, such as
        // 7 or -1, falls through to getDays3. Activity_Levels only sends 0 to 3.
        if (levelId == 0)
            days = Activity_Main.workoutDb.getDays();
        else if (levelId == 1)
            days = Activity_Main.levelDb.getDays();
        else if (levelId == 2)
            days = Activity_Main.levelDb.getDays2();
        else
            days = Activity_Main.levelDb.getDays3();

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // The adapter gets the same levelId that chose the list, so the list and the id always
        // agree.
        CalendarAdapter adapter = new CalendarAdapter(this, days, levelId);
        calendarList.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Releases the banner built in onCreate before the activity is torn down.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The closing animation pair runs on every pause, including when another screen opens on
        // top.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view to the app-wide tracker each time the screen comes to the front.
        WorkoutApp.getInstance().trackScreen(getString(R.string.app_home_name));
    }
}
