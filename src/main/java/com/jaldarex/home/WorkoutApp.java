package com.jaldarex.home;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Application subclass. Its onCreate sets the static context and instance, so both getters return
 * null until the process has started it.
 */
public class WorkoutApp extends Application {

    public static final String TAG = WorkoutApp.class
            .getSimpleName();

    private static Context appContext;
    private static WorkoutApp instance;

    public static Context getAppContext() {
        return WorkoutApp.appContext;
    }

    public static synchronized WorkoutApp getInstance() {
        return instance;
    }




	/*
     * Tracking screen view
	 */


    public void trackScreen(String screenName) {
        Tracker t = getTracker();

        // Set screen name.

        t.setScreenName(screenName);

        // Send a screen view.

        t.send(new HitBuilders.ScreenViewBuilder().build());

        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    /*
     * Tracking event
	 */

    public void trackEvent(String category, String action, String label) {
        Tracker t = getTracker();

        // Build and send an Event.

        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                .setLabel(label).build());
    }

    /**
     * Delegates to AnalyticsManager, which throws IllegalStateException if called before
     * initialize.
     */
    synchronized public Tracker getTracker() {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

        return analyticsManager
                .getTracker(AnalyticsManager.TrackerTarget.APP);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        WorkoutApp.appContext = this;
        instance = this;
		/*
		 * The tracker configuration is read from the global_tracker.xml file
		 * when the tracker is created below.
		 */
        AnalyticsManager.initialize(this);
        // initialize throws on a second call. Application.onCreate runs once per process, so it
        // is called exactly once.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

        // Builds the APP tracker now, so later calls get the cached one.
        analyticsManager.getTracker(AnalyticsManager.TrackerTarget.APP);

    }
}
