/*
 * Checks the splash activity's emulator gate in Robolectric. One test sets the reported hardware
 * to a value YdCheckUtils.Check rejects. It expects no activity to be started, a dialog to appear,
 * and the dialog's positive button to kill the app's own process. The other test keeps
 * Robolectric's default build values and expects no dialog. Both tests use runSplash to create the
 * splash and let its first second of main-thread work run.
 */
package com.galrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {

    private static NoticeSplashActivity runSplash() {
        NoticeSplashActivity splash = Robolectric.buildActivity(NoticeSplashActivity.class).setup().get();
        // Advances the main looper one second, so that anything the splash posted with a delay has
        // run before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void emulatorGetsTheDialogWhoseButtonEndsTheProcess() {
        // ranchu is one of the HARDWARE values that YdCheckUtils.Check treats as an emulator, so
        // the check reports true for this run.
        ShadowBuild.setHardware("ranchu");
        NoticeSplashActivity splash = runSplash();

        assertNull(shadowOf(splash).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("异常设备", shadowOf(dialog).getTitle().toString());
        // The click alone does not finish the work; the idle that follows runs whatever the click
        // posted before the kill is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void phoneGetsNoDialog() {
        runSplash();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
