package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void replyFillsTheSettingsAndTheTimerShowsInterstitials() throws Exception {
        // AD_10 twice, then an entry without eventValue, then AD_4 that the loop never reaches.
        Game.reply("{\"customEvents\":[{\"eventId\":\"AD_10\",\"eventValue\":\"0\"},"
                + "{\"eventId\":\"AD_10\",\"eventValue\":\"100\"},{\"eventId\":\"AD_6\"},"
                + "{\"eventId\":\"AD_4\",\"eventValue\":\"1\"}]}");
        YdActivity game = Game.start().get();

        assertEquals("100", BusinessAd.evnetMap.get("AD_10"));
        assertFalse(BusinessAd.evnetMap.containsKey("AD_4"));
        assertTrue(BusinessAd.getInstance().isOpenAd());
        assertTrue(Game.logged("InterCD: 90000"));

        Game.settings("AD_3", "100", "AD_4", "1");
        BusinessAd.getInstance().loadEventData();
        Game.idle(0);
        // The timer ticks on its own thread after 1 s of real time.
        for (int i = 0; i < 50 && !Game.shown(game, "INTERSTITIAL 1000004999"); i++) {
            Thread.sleep(100);
            Game.idle(0);
        }
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004999"));

        // A non-positive interval starts no timer: scheduling one would throw here.
        Game.settings("AD_4", "0");
        BusinessAd.getInstance().loadEventData();
        Game.idle(0);
        assertTrue(Game.logged("InterCD: 0"));
    }
}
