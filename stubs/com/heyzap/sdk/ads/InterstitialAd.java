// Stand-in for the Heyzap ad network's interstitials: with no ad network here, none is ever
// available, so callers take their no-ad path.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {

    public static boolean isAvailable() {
        return false;
    }

    public static void display(Activity activity) {
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener statusListener) {
    }
}
