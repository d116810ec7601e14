/*
 * Runs named commands through YdActivity.onJniCall on a separate thread and checks their effect on
 * the ad views. Covered are banner and feed show and hide, and GameFinish hiding the banner and
 * showing an interstitial, or the full video once AD_0 is 100. Also covered are ShowInsert2, and
 * the callJava log line, which an unknown command produces and OnTick does not.
 */
package com.oo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCommandsTest {

    /** Calls onJniCall from the game's own thread, as the native side does. */
    private static void call(final YdActivity game, final String name) throws InterruptedException {
        Thread gameThread = new Thread(new Runnable() {
            @Override
            public void run() {
                game.onJniCall(name);
            }
        });
        gameThread.start();
        // join waits until onJniCall has returned; the idle after it then runs whatever the call
        // posted to the main looper, including HNAd's show callbacks.
        gameThread.join();
        Game.idle(0);
    }

    @Test
    public void commandsRunTheirAds() throws Exception {
        Game.settings("AD_10", "100", "AD_0", "0", "AD_1", "100", "AD_7", "100");
        YdActivity game = Game.start().get();

        call(game, "ShowBannerAd1");
        assertTrue(Game.shown(game, "BANNER 1000004993"));
        // HideBannerAd1 is expected to leave the banner up while the lowercase hideBannerAd1 hides
        // it, so these two spellings are not interchangeable.
        call(game, "HideBannerAd1");
        assertTrue(Game.shown(game, "BANNER 1000004993"));
        call(game, "hideBannerAd1");
        assertFalse(Game.shown(game, "BANNER 1000004993"));

        call(game, "ShowFeedAd1");
        assertTrue(Game.shown(game, "FEED 1000004992"));
        call(game, "HideFeedAd1");
        assertFalse(Game.shown(game, "FEED 1000004992"));

        call(game, "ShowBannerAd1");
        call(game, "GameFinish");
        assertFalse(Game.shown(game, "BANNER 1000004993"));
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004997"));
        Game.tap(game, "INTERSTITIAL 1000004997");

        call(game, "ShowInsert2");
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004998"));
        Game.tap(game, "INTERSTITIAL 1000004998");

        // Raising AD_0 from 0 to 100 makes the next GameFinish expected to choose the full video
        // instead of an interstitial.
        BusinessAd.eventMap.put("AD_0", "100");
        call(game, "GameFinish");
        assertTrue(Game.shown(game, "FULLVIDEO 1000004991"));

        call(game, "NoSuchCommand");
        call(game, "OnTick");
        assertTrue(Game.logged("callJava: NoSuchCommand"));
        assertFalse(Game.logged("callJava: OnTick"));
    }
}
