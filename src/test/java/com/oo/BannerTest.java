/*
 * Drives BusinessAd's two banner placements and reads their views by text. A tapped banner is
 * expected back after 30 seconds of looper time. Showing banner 2 hides banner 1, and the show
 * flags swap the two views' visibility directly.
 */
package com.oo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private static final String BANNER = "BANNER 1000004993";
    private static final String BANNER2 = "BANNER 1000004994";

    @Test
    public void bannersHideEachOtherAndComeBack() throws Exception {
        Game.settings("AD_10", "100");
        YdActivity game = Game.start().get();
        BusinessAd ad = BusinessAd.getInstance();

        ad.showBannerAd();
        Game.idle(0);
        assertTrue(Game.shown(game, BANNER));
        // HNAd's click handler posts close, which hides the view and reports onAdDismissed;
        // Game.tap idles afterwards so that close has run.
        Game.tap(game, BANNER);
        assertFalse(Game.shown(game, BANNER));
        Game.idle(30000);
        assertTrue(Game.shown(game, BANNER));

        ad.showBannerAd2();
        Game.idle(0);
        assertTrue(Game.shown(game, BANNER2));
        assertFalse(Game.shown(game, BANNER));

        // These calls are checked without an idle between them, so each one is expected to change
        // visibility at once rather than through a posted callback.
        ad.forceBannerShow();
        ad.setBannerShow2(false);
        assertTrue(Game.shown(game, BANNER));
        assertFalse(Game.shown(game, BANNER2));
        ad.setBannerShow(false);
        ad.setBannerShow2(true);
        assertFalse(Game.shown(game, BANNER));
        assertTrue(Game.shown(game, BANNER2));

        // Banner 1 has shown, so banner 2 is not retried after its dismissal.
        Game.tap(game, BANNER2);
        // Thirty seconds is the same wait that brought banner 1 back earlier, so banner 2 would
        // have reappeared by now if it were retried.
        Game.idle(30000);
        assertFalse(Game.shown(game, BANNER2));
    }
}
