package com.oo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game with remote settings from a file, and finds and taps the ads' views. */
final class Game {

    /** Points the SDK stand-in at a remote-settings reply holding these eventId, eventValue pairs. */
    static void settings(String... events) throws IOException {
        StringBuilder json = new StringBuilder("{\"customEvents\":[");
        for (int i = 0; i < events.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(events[i])
                    .append("\",\"eventValue\":\"").append(events[i + 1]).append("\"}");
        }
        reply(json.append("]}").toString());
    }

    static void reply(String json) throws IOException {
        File file = File.createTempFile("custom", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("hn.custom.data", file.getPath());
    }

    /** Starts the activity that the manifest names as the launcher, as a phone's launcher does. */
    static Activity splash() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Creates the game activity from the intent that the splash starts, and runs its first second. */
    static ActivityController<YdActivity> start() throws ClassNotFoundException {
        Intent intent = shadowOf(splash()).getNextStartedActivity();
        ActivityController<YdActivity> game = Robolectric.buildActivity(YdActivity.class, intent).setup();
        idle(1000);
        return game;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Whether the ad view reading e.g. "INTERSTITIAL 1000004998" is on screen. */
    static boolean shown(Activity activity, String ad) {
        View view = find(activity.getWindow().getDecorView(), ad);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /** Closes an ad as the player would, by tapping its view. */
    static void tap(Activity activity, String ad) {
        find(activity.getWindow().getDecorView(), ad).performClick();
        idle(0);
    }

    /** Whether the app logged this exact line. */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("galrarex")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
