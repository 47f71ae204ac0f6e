// Stand-in for the Google Analytics tracker: each hit goes to the Android log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new TreeMap<String, String>(hit);
        if (screenName != null) {
            // The library adds the screen name under &cd rather than screen.
            params.put("screen", screenName);
        }
        Log.i("GoogleAnalytics", trackingId + " " + params);
    }
}
