// Stand-in for the Google Analytics service, which can't be had here: its trackers write each hit
// to the Android log instead of sending it.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context.getApplicationContext());
    }

    /**
     * Reads the tracking id from the tracker's settings, an xml resource holding a string named
     * ga_trackingId.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = context.getResources().getXml(configResId);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
            parser.close();
        } catch (Exception e) {
            Log.w("GoogleAnalytics", "Unreadable tracker settings", e);
        }
        return new Tracker(trackingId);
    }

    /**
     * Hits are logged as they are sent, so none waits here.
     */
    public void dispatchLocalHits() {
    }
}
