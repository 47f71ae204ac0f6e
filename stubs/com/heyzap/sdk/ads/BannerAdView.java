// Stand-in for the Heyzap ad network's banner: an empty view, since no ad loads here.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void load() {
    }

    public void destroy() {
        removeAllViews();
    }
}
