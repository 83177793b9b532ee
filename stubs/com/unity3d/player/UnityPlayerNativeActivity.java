/*
 * Stand-in for Unity's native activity: it sets UnityPlayer.currentActivity, as the engine does
 * before the game's own activity code runs, and shows no game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
