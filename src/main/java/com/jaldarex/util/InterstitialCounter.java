/*
 * Keeps per-key counters in the "interstitials" preferences. For example, two increments on a new
 * key make shouldShowInterstitial return true, and resetCount turns it back to false.
 */
package com.jaldarex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class InterstitialCounter {

    private static final String PREFS_NAME = "interstitials";

    public static void incrementCount(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A missing key counts as 0, so the first increment stores 1.
        long count = prefs.getLong(key, 0);
        editor.putLong(key, count + 1);
        editor.commit();
    }

    public static boolean shouldShowInterstitial(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The threshold is two recorded events.
        return prefs.getLong(key, 0) >= 2;
    }

    public static void resetCount(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, 0);
        editor.commit();
    }

}
