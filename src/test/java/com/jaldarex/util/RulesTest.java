/*
 * Drives the app through AppTest helpers to check its usage rules: launch counts in the apprater
 * preferences decide when the rate prompt shows, the interstitial counter keeps one count per ad
 * key, and the sound manager refuses loading before sounds are set.
 */
package com.jaldarex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.jaldarex.AppTest;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.sound.SoundManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class RulesTest extends AppTest {

    @Test
    public void noToTheRatingStartsTheCountAgain() {
        Activity_Main main = home();
        // Four launches after home() bring the rate prompt up on the fifth.
        for (int i = 2; i <= 5; i++) {
            main = launch();
        }
        AlertDialog rate = latestDialog();
        click(rate.getButton(AlertDialog.BUTTON_NEUTRAL));
        // The default of -1 tells a missing key apart from a count really reset to zero.
        assertEquals(0, main.getSharedPreferences("apprater", 0).getLong("launch_count", -1));
        for (int i = 1; i <= 4; i++) {
            launch();
        }
        // Four launches after the reset show no new prompt, so the same dialog is still the
        // latest.
        assertEquals(rate, latestDialog());
        launch();
        assertNotEquals(rate, latestDialog());
    }

    @Test
    public void yesToTheRatingWithNoStoreStopsAsking() {
        // Robolectric then refuses to start an activity that nothing resolves, modelling a device
        // with no store.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity_Main main = home();
        for (int i = 2; i <= 5; i++) {
            main = launch();
        }
        AlertDialog rate = latestDialog();
        click(rate.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(main.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
        launch();
        // With dontshowagain set, a further launch shows no new prompt.
        assertEquals(rate, latestDialog());
    }

    @Test
    public void interstitialIsDueFromTheSecondCountUntilReset() {
        Context app = RuntimeEnvironment.getApplication();
        InterstitialCounter.incrementCount(app, "tipsad");
        assertFalse(InterstitialCounter.shouldShowInterstitial(app, "tipsad"));
        // Count one is not due and count two is; other keys keep their own count.
        InterstitialCounter.incrementCount(app, "tipsad");
        assertTrue(InterstitialCounter.shouldShowInterstitial(app, "tipsad"));
        assertFalse(InterstitialCounter.shouldShowInterstitial(app, "exercisesinglead"));
        InterstitialCounter.resetCount(app, "tipsad");
        assertFalse(InterstitialCounter.shouldShowInterstitial(app, "tipsad"));
    }

    @Test
    public void soundsAreRefusedUntilSet() {
        SoundManager.createInstance();
        SoundManager.getInstance().setSoundIds(new ArrayList<Integer>());
        try {
            // An empty id list still counts as unset, so this must throw; fail() runs only if it
            // doesn't.
            SoundManager.getInstance().loadSounds(null, null);
            fail();
        } catch (Exception e) {
            assertEquals("Sounds not set", e.getMessage());
        }
    }
}
