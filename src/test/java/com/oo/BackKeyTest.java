/*
 * Sends a Back key through dispatchKeyEvent and follows it to the exit reward video and then to
 * the quit dialog that HNCUnionSDK.quit builds. It cancels that dialog and checks that the game
 * keeps running. A final non-Back key shows that no new dialog is opened.
 */
package com.oo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 13 and 14: Back shows the exit reward video, then the SDK's quit prompt. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backShowsTheExitRewardVideoThenTheQuitPrompt() throws Exception {
        // AD_9 at 100 is the setting under which Back is expected to show the exit reward video
        // first.
        Game.settings("AD_9", "100");
        YdActivity game = Game.start().get();

        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Game.idle(0);
        assertTrue(Game.shown(game, "REWARDVIDEO 1000005000"));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());

        // In HNCUnionSDK the negative button calls the listener's onCancel, and the game is
        // expected neither to finish nor to keep the prompt open.
        quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle(0);
        assertFalse(quit.isShowing());
        assertFalse(game.isFinishing());

        // Other keys go to the superclass, which leaves them unhandled.
        assertFalse(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // The same dialog is still the latest one, so the A key opened no second prompt.
        assertSame(quit, ShadowAlertDialog.getLatestAlertDialog());
    }
}
