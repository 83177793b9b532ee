/*
 * Makes the Unity game's calls once against the launched app and prints everything logged. The
 * sequence is the channel list, a sign-in, then a payment that uses the accountId and uid the
 * sign-in returned. A role update, sign-out and the two trackers' calls follow. Nothing is
 * asserted beyond the awaited callbacks arriving within await's time limit.
 */
package com.pritevo.sdk;

import com.sdk.trackingio.TrackingIO;
import com.sdk.tttracker.TTTrackerSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: Android (Robolectric) starts the app from the manifest, then this makes the calls
 * the Unity game makes. Everything logged, the messages to Unity among them, is printed.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        // Set before launch so every log line, the Unity messages among them, goes to standard
        // output as it is written.
        ShadowLog.stream = System.out;
        GameHost.launch();
        System.out.println("application: " + SDKTool.GetApplication().getClass().getName());
        System.out.println("channels: " + SDKTool.getChannelString());
        AndroidSDKManager.GetAndroidSDK("baidu").Login("1001");
        // Login answers asynchronously, so this waits for the first LoginCallBack, whose accountId
        // and uid are fed to Pay.
        JSONObject login = GameHost.await("LoginCallBack", 1);
        AndroidSDKManager.GetAndroidSDK("baidu").Pay("1001", login.getString("accountId"), login.getString("uid"), "cp-0001",
                "CNY", "6", "com.talroto.sanguo.gold60", "60 gold", "60 gold", "1", "role1", "Guan Yu", "12", "s1", "server 1", "{\"note\":\"first pay\"}");
        // BDGameSDK still answers pay with its default code here, so this callback is a failed
        // payment, as the baidu tests show.
        GameHost.await("PayCallBack", 1);
        AndroidSDKManager.GetAndroidSDK("baidu").UpdateRoleData("levelUp", "player1", "1700000000", "role1", "Guan Yu", "13", "0",
                "s1", "server 1", "Shu", "");
        AndroidSDKManager.GetAndroidSDK("baidu").Logout();
        TrackingIO.Init("reyun-app-key", "baidu");
        TrackingIO.Login("player1");
        TrackingIO.Pay("cp-0001", "baidu", "CNY", 6f);
        TTTrackerSDK.init("sanguo", "baidu", 1001);
        TTTrackerSDK.pay("1", "60 gold", "com.talroto.sanguo.gold60", 1, "baidu", "CNY", true, 6);
    }
}
