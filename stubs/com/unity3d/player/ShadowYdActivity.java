/*
 * Stand-in for the game's native library, which on a phone provides YdActivity's native methods.
 * Under Robolectric (instrumentedPackages=com.oo and shadows= in robolectric.properties) it keeps
 * the callback object the game would call onJniCall on, answers the Unity hook, and logs and counts
 * each reward the game is told of.
 */
package com.unity3d.player;

import android.util.Log;

import com.oo.YdActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(YdActivity.class)
public class ShadowYdActivity extends ShadowActivity {
    private static final String TAG = "game";

    public Object callback;
    public String hook;
    public int rewards;

    @Implementation
    public void registerCallBack(Object activity) {
        callback = activity;
        Log.i(TAG, "registerCallBack: " + activity);
    }

    @Implementation
    public String registerUnityHook() {
        hook = "unity hook on " + callback;
        Log.i(TAG, "registerUnityHook: " + hook);
        return hook;
    }

    @Implementation
    protected void OnReward() {
        rewards++;
        Log.i(TAG, "OnReward: " + rewards);
    }
}
