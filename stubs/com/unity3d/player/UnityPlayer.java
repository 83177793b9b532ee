/*
 * Stand-in for Unity's player (com.unity3d.player), the engine that hosts the game. It only keeps
 * the current activity and logs each message sent to the game's scripts, under the tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
