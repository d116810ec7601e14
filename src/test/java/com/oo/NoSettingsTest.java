package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.galrarex.main.BusinessAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoSettingsTest {

    @Test
    public void failedRequestStartsNoTimerAndDropsEveryGatedShow() throws Exception {
        System.clearProperty("hn.custom.data");
        YdActivity game = Game.start().get();
        assertFalse(Game.logged("InterCD: 90000"));

        BusinessAd ad = BusinessAd.getInstance();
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
    }
}
