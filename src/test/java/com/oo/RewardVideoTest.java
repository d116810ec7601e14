/*
 * Checks how a granted reward reaches the native side. Closing the reward video by tap grants it.
 * The count on the game's shadow rises by one at the next onJniCall, and not at the OnTick before
 * the grant nor again at the OnTick after it.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.ShadowYdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void grantedRewardIsReportedOnceBeforeTheNextCommand() throws Exception {
        Game.settings("AD_10", "100");
        YdActivity game = Game.start().get();
        ShadowYdActivity nativeSide = Shadow.extract(game);

        game.onJniCall("ShowReward");
        Game.idle(0);
        assertTrue(Game.shown(game, "REWARDVIDEO 1000004996"));
        game.onJniCall("OnTick");
        assertEquals(0, nativeSide.rewards);

        // The tap runs HNAd's close, which calls onAdReward before onAdDismissed for a reward
        // video, so the reward is granted here.
        Game.tap(game, "REWARDVIDEO 1000004996");
        assertFalse(Game.shown(game, "REWARDVIDEO 1000004996"));
        game.onJniCall("ShowReward");
        assertEquals(1, nativeSide.rewards);
        // HNAd posts the show, so the new video is not yet visible; the idle below runs it.
        assertFalse(Game.shown(game, "REWARDVIDEO 1000004996"));

        Game.idle(0);
        assertTrue(Game.shown(game, "REWARDVIDEO 1000004996"));
        game.onJniCall("OnTick");
        assertEquals(1, nativeSide.rewards);
    }
}
