/*
 * Gives the process one analytics manager, so a tracker is built at most once per target. A second
 * initialize throws, just as getInstance does before the first. All three methods are
 * synchronized, so two threads asking for the APP tracker at the same time still get the single
 * cached instance.
 */
package com.jaldarex.home;

import android.content.Context;

import com.jaldarex.buttworkout.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one tracker per TrackerTarget, created on first request and cached. initialize must run
 * once before getInstance.
 */
public class AnalyticsManager {

    public enum TrackerTarget {
        APP
    }

    private static AnalyticsManager instance;

    private final Map<TrackerTarget, Tracker> trackers = new HashMap<TrackerTarget, Tracker>();
    private final Context context;

    private AnalyticsManager(Context context) {
        // Keeps the application context, so a manager created from an activity does not hold that
        // activity.
        this.context = context.getApplicationContext();
    }

    synchronized public static AnalyticsManager getInstance() {

        if (instance == null) {
            throw new IllegalStateException(
                    "Call initialize() before getInstance()");
        }

        return instance;
    }

    synchronized public static void initialize(Context context) {

        if (instance != null) {
            throw new IllegalStateException(
                    "Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsManager(context);
    }

    synchronized public Tracker getTracker(
            TrackerTarget target) {

        // On the first request for a target the tracker is built from the global_tracker XML
        // resource and stored. Later calls skip straight to the map lookup.
        if (!trackers.containsKey(target)) {

            switch (target) {
                case APP:
                    Tracker t = GoogleAnalytics
                            .getInstance(context).newTracker(
                                    R.xml.global_tracker);

                    trackers.put(target, t);
                    break;
                // Only reachable if a new enum constant is added without a case here.
                default:
                    throw new IllegalArgumentException(
                            "Unhandled analytics target " + target);
            }
        }

        return trackers.get(target);
    }

}
