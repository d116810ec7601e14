package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    @Test
    public void settingsGateTheAdsAndDriveTheInterstitialTimer() throws Exception {
        System.clearProperty("hn.custom.data");
        YdActivity game = Game.start().get();
        BusinessAd ad = BusinessAd.getInstance();

        // The request failed: no timer, and every gated show is dropped.
        assertFalse(Game.logged("InterCD: 90000"));
        ad.showInterstitialAd("1000004997");
        ad.showInterstitialAd2("1000004998", null);
        ad.showFullVideoAd();
        ad.showBannerAd();
        ad.showBannerAd2();
        ad.showFeedAd("1000004992");
        ad.showFeedAd2("1000004994");
        Game.idle(0);
        // Only the Unity player and the overlay are on screen.
        assertEquals(2, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());

        // AD_10 twice, then an entry without eventValue, then AD_4 that the loop never reaches.
        Game.reply("{\"customEvents\":[{\"eventId\":\"AD_10\",\"eventValue\":\"0\"},"
                + "{\"eventId\":\"AD_10\",\"eventValue\":\"100\"},{\"eventId\":\"AD_6\"},"
                + "{\"eventId\":\"AD_4\",\"eventValue\":\"1\"}]}");
        ad.loadEventData();
        Game.idle(0);
        assertEquals("100", BusinessAd.eventMap.get("AD_10"));
        assertFalse(BusinessAd.eventMap.containsKey("AD_4"));
        assertTrue(ad.isOpenAd());
        assertTrue(Game.logged("InterCD: 90000"));

        Game.settings("AD_3", "100", "AD_4", "1");
        ad.loadEventData();
        Game.idle(0);
        // The timer ticks on its own thread after 1 s of real time.
        for (int i = 0; i < 50 && !Game.shown(game, "INTERSTITIAL 1000004999"); i++) {
            Thread.sleep(100);
            Game.idle(0);
        }
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004999"));

        // A non-positive interval starts no timer: scheduling one would throw here.
        Game.settings("AD_4", "0");
        ad.loadEventData();
        Game.idle(0);
        assertTrue(Game.logged("InterCD: 0"));
    }
}
