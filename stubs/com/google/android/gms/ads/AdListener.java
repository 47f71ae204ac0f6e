// Stand-in for the AdMob ad listener: no ad loads here, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
