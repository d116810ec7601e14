/*
 * Starts the game from the launcher with AD_3 and AD_8 set and checks the effects of creation. The
 * window has no title, and the game is registered on its shadow as callback and hook. Login is
 * done and the settings are stored. The startup interstitial and icon feed are visible. An overlay
 * sits at the top left, as wide as the button inside it, and is gone 6.5 seconds later.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.Window;

import com.galrarex.main.BusinessAd;
import com.galrarex.main.R;
import com.unity3d.player.ShadowYdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @Test
    public void gameStartRegistersInitsAdsAndShowsTheOverlay() throws Exception {
        Game.settings("AD_10", "100", "AD_3", "100", "AD_8", "100");
        YdActivity game = Game.start().get();
        // Shadow.extract returns the ShadowYdActivity that Robolectric attaches to the game, which
        // the test reads for the callback and hook the game registered.
        ShadowYdActivity nativeSide = Shadow.extract(game);

        assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertSame(game, nativeSide.callback);
        assertNotNull(nativeSide.hook);
        assertTrue(BusinessAd.getInstance().getGameLogin());
        assertEquals("100", BusinessAd.eventMap.get("AD_8"));
        assertTrue(Game.shown(game, "INTERSTITIAL 1000004998"));
        assertTrue(Game.shown(game, "FEED 1000004995"));

        View button = game.findViewById(R.id.content_view);
        View overlay = (View) button.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0, overlay.getLeft());
        assertEquals(0, overlay.getTop());
        assertEquals(button.getLayoutParams().width, overlay.getWidth());
        // Together with the second that Game.start already idled, this puts the clock 7.5 seconds
        // past setup when the overlay is checked.
        Game.idle(6500);
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
