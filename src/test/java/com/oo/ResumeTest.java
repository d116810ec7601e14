/*
 * Checks that the first resume of YdActivity shows no interstitial while a later resume after a
 * pause shows placement 1000004998. The settings are put straight into BusinessAd.eventMap, so the
 * outcome does not wait on a settings reply.
 */
package com.oo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    @Test
    public void returnFromBackgroundShowsAnInterstitialButTheFirstResumeDoesNot() {
        // Settings already in place, so only the resume rules decide.
        BusinessAd.eventMap.put("AD_10", "100");
        BusinessAd.eventMap.put("AD_3", "100");
        // Built directly rather than through Game.start, so no splash runs and the activity is
        // created with Robolectric's default intent.
        ActivityController<YdActivity> controller = Robolectric.buildActivity(YdActivity.class).create();
        YdActivity game = controller.get();
        Game.idle(0);

        controller.start().resume();
        Game.idle(0);
        assertFalse(Game.shown(game, "INTERSTITIAL 1000004998"));

        // A pause followed by a resume is the return from the background that is expected to
        // trigger the interstitial.
        controller.pause().resume();
        Game.idle(0);
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004998"));
    }
}
