/*
 * Exercises BusinessAd's two interstitial calls against AD_10 and the 60-second AD_6 interval,
 * observing them only through HNAd's views and listener callbacks. HNAd posts every show and close
 * to the main looper, so each visibility check comes after Game.idle or Game.tap. The checks
 * cover: an ad already on screen, the interval after a dismissal, a listener passed to
 * showInterstitialAd2, and AD_10 turned off.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    @Test
    public void interstitialsKeepToTheirGates() throws Exception {
        Game.settings("AD_10", "100", "AD_6", "60");
        YdActivity game = Game.start().get();
        BusinessAd ad = BusinessAd.getInstance();

        ad.showInterstitialAd("1000004997");
        Game.idle(0);
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004997"));
        // One on screen refuses both.
        ad.showInterstitialAd2("1000004998", null);
        ad.showInterstitialAd("1000004999");
        Game.idle(0);
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004997"));

        Game.tap(game, "INTERSTITIAL 1000004997");
        // Within AD_6 seconds of the dismissal only showInterstitialAd2 shows.
        ad.showInterstitialAd("1000004999");
        Game.idle(0);
        assertFalse(Game.shown(game, "INTERSTITIAL 1000004999"));

        // Records callback names in arrival order, each followed by a space, so the final string
        // shows which callbacks reached this listener and in what order.
        final StringBuilder events = new StringBuilder();
        ad.showInterstitialAd2("1000004998", new IHNAdListener() {
            @Override
            public void onAdReady() {
                events.append("ready ");
            }

            @Override
            public void onAdShow() {
                events.append("show ");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                events.append("failed ");
            }

            @Override
            public void onAdClick() {
                events.append("click ");
            }

            @Override
            public void onAdDismissed() {
                events.append("dismissed ");
            }

            @Override
            public void onAdReward() {
                events.append("reward ");
            }
        });
        Game.idle(0);
        Game.tap(game, "INTERSTITIAL 1000004998");
        // Without ready, failed, click or reward in the string, only the show and the dismissal
        // are expected to be passed on to this listener; Game.tap has already idled, so the posted
        // close has run.
        assertEquals("show dismissed ", events.toString());

        // With AD_10 at 0, even showInterstitialAd2, which the interval did not block, is expected
        // to show nothing.
        BusinessAd.eventMap.put("AD_10", "0");
        ad.showInterstitialAd2("1000004998", null);
        Game.idle(0);
        assertFalse(Game.shown(game, "INTERSTITIAL 1000004998"));
    }
}
