// Stand-in for the Heyzap ad network's SDK, which can't be had here: no ad network is reached.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToFetch(String tag);

        void onAvailable(String tag);

        void onFailedToShow(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public static void start(String publisherId, Activity activity) {
        Log.i("HeyzapAds", "started for " + publisherId + ", no ad network here");
    }
}
