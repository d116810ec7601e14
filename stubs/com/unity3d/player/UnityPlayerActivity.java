/*
 * Stand-in for Unity's UnityPlayerActivity (the engine is not rebuilt here): an Activity whose
 * content is one plain view where the game would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View player = new View(this);
        player.setBackgroundColor(Color.BLACK);
        setContentView(player);
    }
}
