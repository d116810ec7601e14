/*
 * Checks that YdActivity passes each lifecycle, intent, configuration and result callback on to
 * HNCUnionSDK. Each of those methods logs its own name under the HNCUnionSDK tag, so the log lines
 * read back in order give the exact sequence of calls.
 */
package com.oo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkForwardingTest {

    @Test
    public void activityCallbacksReachTheSdk() throws Exception {
        ActivityController<YdActivity> controller = Game.start();
        YdActivity game = controller.get();
        // Clearing here drops the calls made while the splash and game started, such as
        // onMainActivityCreate and login, so the list begins at the first pause.
        ShadowLog.clear();

        // restart runs onRestart and then onStart, which is why onStart sits between onRestart and
        // onResume in the expected list.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // No controller step delivers these two, so they are called on the activity directly.
        game.onActivityResult(1, Activity.RESULT_OK, null);
        game.onRequestPermissionsResult(2, new String[0], new int[0]);
        controller.pause().stop().destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HNCUnionSDK")) {
            calls.add(item.msg);
        }
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop",
                "onDestroy"), calls);
    }
}
