/*
 * Checks the feed placements. With AD_8 set, the icon feed is on screen at start, disappears when
 * tapped and is back after 45 seconds. The two feed placements follow their show, hide and
 * setFeedShow calls. With AD_10 at 0, showFeedAd2 shows nothing.
 */
package com.oo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private static final String ICON = "FEED 1000004995";
    private static final String FEED = "FEED 1000004992";
    private static final String FEED2 = "FEED 1000004994";

    @Test
    public void feedsShowAndHideAndTheIconComesBack() throws Exception {
        Game.settings("AD_10", "100", "AD_8", "100");
        YdActivity game = Game.start().get();
        BusinessAd ad = BusinessAd.getInstance();

        assertTrue(Game.shown(game, ICON));
        Game.tap(game, ICON);
        assertFalse(Game.shown(game, ICON));
        Game.idle(45000);
        assertTrue(Game.shown(game, ICON));

        ad.showFeedAd("1000004992");
        Game.idle(0);
        assertTrue(Game.shown(game, FEED));
        // hideFeedAd and setFeedShow are checked with no idle, so they act on the view directly,
        // unlike the show calls, which wait for HNAd's posted onAdShow.
        ad.hideFeedAd();
        assertFalse(Game.shown(game, FEED));
        ad.setFeedShow(true);
        assertTrue(Game.shown(game, FEED));

        ad.showFeedAd2("1000004994");
        Game.idle(0);
        assertTrue(Game.shown(game, FEED2));
        ad.hideFeedAd2();
        assertFalse(Game.shown(game, FEED2));

        // eventMap is public and static, so the test changes one setting in place instead of
        // writing a new settings reply and reloading.
        BusinessAd.eventMap.put("AD_10", "0");
        ad.showFeedAd2("1000004994");
        Game.idle(0);
        assertFalse(Game.shown(game, FEED2));
    }
}
