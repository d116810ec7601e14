/*
 * Shows the full video and closes it by tap. It then expects an interstitial to be refused
 * straight afterwards, within the 60-second AD_6 interval that the dismissal restarts. A second
 * full video is still expected to show, as the ad is loaded again after being closed.
 */
package com.oo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {
    private static final String FULL = "FULLVIDEO 1000004991";

    @Test
    public void fullVideoReloadsAndRestartsTheCooldown() throws Exception {
        Game.settings("AD_10", "100", "AD_6", "60");
        YdActivity game = Game.start().get();
        BusinessAd ad = BusinessAd.getInstance();

        ad.showFullVideoAd();
        Game.idle(0);
        assertTrue(Game.shown(game, FULL));
        Game.tap(game, FULL);
        assertFalse(Game.shown(game, FULL));

        ad.showInterstitialAd("1000004997");
        Game.idle(0);
        assertFalse(Game.shown(game, "INTERSTITIAL 1000004997"));

        ad.showFullVideoAd();
        Game.idle(0);
        assertTrue(Game.shown(game, FULL));
    }
}
