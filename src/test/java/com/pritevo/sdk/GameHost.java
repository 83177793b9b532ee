/*
 * Test helper that brings the app up as a device would and reads back what it produced. launch
 * starts GameServer, resets BDGameSDK's static answers and listeners, and builds the manifest's
 * launcher activity. log and messages parse Robolectric's ShadowLog, and await polls messages
 * until a given callback has arrived.
 */
package com.pritevo.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.pritevo.server.GameServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part, as Android and the Unity game do: starts the game's server stand-in,
 * launches the app's launcher activity from the manifest, and reads what the game was sent.
 */
public class GameHost {
    public static ActivityController<? extends Activity> launch() throws Exception {
        // start returns at once when a server is already running, so calling launch in every test
        // costs little.
        GameServer.start();
        // Each static BDGameSDK value goes back to its default, so no sign-in or code from an
        // earlier test carries over; with loginUid null, the next login creates a fresh account.
        BDGameSDK.loginCode = 0;
        BDGameSDK.payCode = -31;
        BDGameSDK.loginUid = BDGameSDK.accessToken = null;
        BDGameSDK.changeAccountListener = BDGameSDK.sessionInvalidListener = null;
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launcher intent rather than being named, so
        // the tests follow whatever the manifest declares.
        Class<? extends Activity> activity = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launcher).setup();
    }

    /** What was logged under this tag, a line each. */
    public static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            lines.append(item.msg).append('\n');
        return lines.toString();
    }

    /** The messages UnityPlayer.UnitySendMessage got for this callback, oldest first. */
    public static List<JSONObject> messages(String callBack) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            if (item.msg.startsWith("AndroidCallBack." + callBack + " "))
                found.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        return found;
    }

    /** Runs the main looper until the count-th message for this callback came, and returns it. */
    public static JSONObject await(String callBack, int count) throws Exception {
        // Polls for up to ten seconds, idling the main looper every 10 ms so posted work can run.
        // count is 1-based over every message since the test began, so await(x, 2) returns the
        // second one.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            List<JSONObject> found = messages(callBack);
            if (found.size() >= count)
                return found.get(count - 1);
        }
        throw new AssertionError("no " + callBack + " number " + count);
    }
}
