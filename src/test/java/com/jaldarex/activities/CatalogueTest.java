/*
 * Covers the three list screens reached from home: exercises, tips and more apps. Each test opens
 * its screen through a home tile and reads rows, either as fresh adapter views or as laid-out
 * children. It then clicks and inspects the intent the screen recorded. The exercise test also
 * switches the default locale to check which instruction view is used, and restores it afterwards.
 */
package com.jaldarex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldarex.AppTest;
import com.jaldarex.buttworkout.R;
import com.jaldarex.model.TipItem;
import com.jaldarex.zcustom.JustifiedTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class CatalogueTest extends AppTest {

    /**
     * The adapter inflates the row with no convertView, so the view is not attached to the list.
     * Clicks on its own views still run their listeners, but item clicks need performItemClick
     * with the position.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void exercisesShowTheirImageAndJustifiedInstructions() {
        Activity_Exercises exercises = tap(home(), R.id.rl_exercises);
        ListView list = (ListView) exercises.findViewById(R.id.listview_exercises);
        assertEquals(8, list.getAdapter().getCount());
        View squats = row(list, 0);
        assertEquals("Squats", text(squats, R.id.textView_ExerciseName));
        assertNotNull(((ImageView) squats.findViewById(R.id.imageView_Exercise)).getDrawable());

        // performItemClick passes the row and its position to the list's item listener.
        // peekNextStartedActivity leaves the intent queued, so follow can still consume it.
        list.performItemClick(squats, 0, 0);
        Intent opened = shadowOf(exercises).peekNextStartedActivity();
        // The tapped exercise travels as a serializable TipItem under EXERCISEMODEL.
        assertEquals("Squats", ((TipItem) opened.getSerializableExtra("EXERCISEMODEL")).getTitle());
        Activity_ExerciseSingle single = (Activity_ExerciseSingle) follow(exercises);
        assertEquals("Squats", toolbarTitle(single));
        assertNotNull(((ImageView) single.findViewById(R.id.imageView_exercise_single)).getDrawable());
        // In the default locale the instructions fill the justified view, and the plain
        // tv_instructions stays GONE.
        JustifiedTextView instructions = (JustifiedTextView) single.findViewById(R.id.jtv_instructions);
        assertEquals(single.getString(R.string.ex_squats), instructions.getText().toString());
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, instructions.getJustificationMode());
        assertEquals(View.GONE, single.findViewById(R.id.tv_instructions).getVisibility());

        // After this single visit and back press, the count stored under exercisesinglead in the
        // interstitials preferences reads 1.
        single.onBackPressed();
        assertTrue(single.isFinishing());
        assertEquals(1, single.getSharedPreferences("interstitials", 0).getLong("exercisesinglead", 0));

        // The default locale is process-wide, so it is saved here and put back in finally;
        // otherwise later tests would run in Japanese.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.JAPANESE);
        try {
            // With Japanese as the default, the second exercise's screen hides the justified view
            // and puts the text in tv_instructions, found by searching from the decor view.
            list.performItemClick(row(list, 1), 1, 0);
            Activity_ExerciseSingle japanese = (Activity_ExerciseSingle) follow(exercises);
            assertEquals(View.GONE, japanese.findViewById(R.id.jtv_instructions).getVisibility());
            assertEquals(japanese.getString(R.string.ex_glutebridges), text(japanese.getWindow().getDecorView(), R.id.tv_instructions));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void tipsShareAsTextOrToWhatsApp() {
        Activity_Tips tips = tap(home(), R.id.rl_diet);
        ListView list = (ListView) tips.findViewById(R.id.listview_tips);
        assertEquals(5, list.getAdapter().getCount());
        // getChildAt returns a row the list has really laid out, so touches on its views reach the
        // activity's listeners.
        View first = list.getChildAt(0);
        String tip = text(first, R.id.tv_list_sub);
        assertTrue(tip, tip.startsWith("Drink a glass of water"));

        // Each share icon sits in a group whose second child is its label.
        ViewGroup shareText = (ViewGroup) first.findViewById(R.id.imageView_ShareText).getParent();
        ViewGroup shareWhatsapp = (ViewGroup) first.findViewById(R.id.imageView_ShareWhatsapp).getParent();
        assertEquals("WhatsApp", ((TextView) shareWhatsapp.getChildAt(1)).getText().toString());
        TextView word = (TextView) shareText.getChildAt(1);
        assertEquals("Share", word.getText().toString());
        // The touch lands on the centre of the Share label, in the group's coordinates, so the
        // group gets the down and up that make a click. The framework posts that click, which is
        // why idle follows.
        float x = word.getLeft() + word.getWidth() / 2f, y = word.getTop() + word.getHeight() / 2f;
        shareText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shareText.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        Intent text = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals(tip, text.getStringExtra(Intent.EXTRA_TEXT));
        // A plain share is ACTION_SEND with the tip text and no package, so any app may take it.
        assertNull(text.getPackage());

        first.findViewById(R.id.imageView_ShareWhatsapp).performClick();
        // The targeted share sets its package on the intent.
        assertEquals("com.whatsapp", shadowOf(tips).getNextStartedActivity().getPackage());

        // With checkActivities(true), startActivity fails when no installed activity resolves the
        // intent, so the targeted share now takes the app's not-installed path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        first.findViewById(R.id.imageView_ShareWhatsapp).performClick();
        assertEquals("WhatsApp Not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsElevenAppsThatOpenTheirStorePage() {
        Activity_MoreApps moreApps = tap(home(), R.id.rl_rateus);
        ListView list = (ListView) moreApps.findViewById(R.id.listView_moreapps);
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < 11; i++) {
            View app = row(list, i);
            assertTrue(text(app, R.id.tv_moreapps_name).endsWith("Workout"));
            assertNotNull(((ImageView) app.findViewById(R.id.img_moreapps_logo)).getDrawable());
        }
        // Row 10 is the last of the eleven, and its click starts a store URI for that app's
        // package.
        View legs = row(list, 10);
        assertEquals("Leg Workout", text(legs, R.id.tv_moreapps_name));
        legs.findViewById(R.id.rl_moreapps).performClick();
        assertEquals("market://details?id=com.jaldarex.legsworkout",
                shadowOf(moreApps).getNextStartedActivity().getDataString());
        // analyticsHits is read twice, once for the size and once for the item; the last hit comes
        // from this click.
        String lastHit = analyticsHits().get(analyticsHits().size() - 1);
        assertTrue(lastHit, lastHit.contains("action=Download Our Apps"));

        // Back finishes the screen.
        moreApps.onBackPressed();
        assertTrue(moreApps.isFinishing());
    }
}
