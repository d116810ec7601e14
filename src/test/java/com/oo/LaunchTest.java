/*
 * Covers the two ways the splash ends. As the task root, it starts YdActivity exactly once and
 * finishes, and the game is then built from that very intent and run for a second. When it is not
 * the task root, it finishes during create without starting anything.
 */
package com.oo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galrarex.main.NoticeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the manifest's launcher opens the game activity, which is then created. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheGameOnceAndFinishes() throws Exception {
        Activity splash = Game.splash();
        Game.idle(1000);

        Intent game = shadowOf(splash).getNextStartedActivity();
        Log.i("start", "splash opened " + game.getComponent().getClassName());
        assertEquals(YdActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second read returning null shows that the splash queued exactly one activity start.
        assertNull(shadowOf(splash).getNextStartedActivity());

        Robolectric.buildActivity(YdActivity.class, game).setup();
        Game.idle(1000);
    }

    @Test
    public void splashOverARunningTaskOnlyFinishes() {
        ActivityController<NoticeSplashActivity> controller = Robolectric.buildActivity(NoticeSplashActivity.class);
        // The task-root flag is set on the shadow before create, because the splash is expected to
        // decide during onCreate whether to start the game.
        shadowOf(controller.get()).setIsTaskRoot(false);
        NoticeSplashActivity splash = controller.create().get();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
