/*
 * Counts launches in the "apprater" preferences and asks for a store rating. appLaunched adds one
 * per call, stores the first-launch time, and shows the dialog from the fifth counted launch. Yes
 * opens the store listing and stops future prompts, and No resets the counter. The static strings
 * are read when the class is first used, through WorkoutApp's application context, so
 * WorkoutApp.onCreate must already have run.
 */
package com.jaldarex.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.WorkoutApp;

public class AppRater {
    /**
     * These static initializers run once per process, the first time AppRater is used.
     */
    private final static String appName = WorkoutApp.getAppContext().getString(R.string.app_name_butt);
    private final static String packageName = WorkoutApp.getAppContext().getPackageName();
    private final static String rateMessage1 = WorkoutApp.getAppContext().getString(R.string.home_alert_rateus1);
    private final static String rateMessage2 = WorkoutApp.getAppContext().getString(R.string.home_alert_rateus2);
    private final static String yesLabel = WorkoutApp.getAppContext().getString(R.string.home_alert_yes);
    private final static String noLabel = WorkoutApp.getAppContext().getString(R.string.home_alert_no);

    public static void appLaunched(final Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        // Once Yes has been pressed, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false))
        {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // For example, a stored count of 4 becomes 5 here, so the dialog is shown on this launch.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the default for a missing key, so the first-launch time is only written once.
        if (date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Ask from the fifth launch on
        if (launch_count >= 5)
        {
            if (System.currentTimeMillis() >= date_firstLaunch + 0)
            {
                // The dialog does not block. The commit below saves the count at once, and a
                // button pressed later commits its own edits through the same editor.
                showRateDialog(context, editor);
            }
        }


        // Saves the new count and, on the first run, the first-launch time.
        editor.commit();
    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor)
    {
        new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage(rateMessage1+" "+appName+", "+rateMessage2)
                .setCancelable(false)
                .setPositiveButton(yesLabel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        WorkoutApp.getInstance().trackEvent("Rate US","Rate Us Click","Track event RateourApp");
                        try {
                            // Uses the market URI for this package. If no app can handle it, the
                            // exception is printed and the prompt is still switched off.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (editor != null)
                        {
                            editor.putBoolean("dontshowagain", true);
                            editor.commit();
                        }
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(noLabel, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Resetting to 0 means launches 1 to 4 after this skip the dialog and the
                        // fifth shows it again.
                        editor.putLong("launch_count", 0);
                        editor.commit();
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
