package com.jaldarex.home;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.i;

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
        i t = getTracker();

        // Set screen name.

        t.a(screenName);

        // Send a screen view.

        t.a(new f.d().a());

        e.a(this).i();
    }

    /*
     * Tracking event
	 */

    public void trackEvent(String category, String action, String label) {
        i t = getTracker();

        // Build and send an Event.

        t.a(new f.a().a(category).b(action)
                .c(label).a());
    }

    /**
     * Delegates to AnalyticsManager, which throws IllegalStateException if called before
     * initialize2.
     */
    synchronized public i getTracker() {
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance2();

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
        AnalyticsManager.initialize2(this);
        // initialize2 throws on a second call. Application.onCreate runs once per process, so it
        // is called exactly once.
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance2();

        // Builds the APP tracker now, so later calls get the cached one.
        analyticsManager.getTracker(AnalyticsManager.TrackerTarget.APP);

    }
}
