/*
 * Checks SDKTool's static helpers against the launched app: the channel list, config values,
 * logging, the empty-result test and HTTPS posting to GameServer. It also covers JSON parsing into
 * string maps, the landscape flag when config.json can't be read, stored ints, and the current
 * activity and application.
 */
package com.pritevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SDKToolTest {
    private Activity activity;

    @Before
    public void launch() throws Exception {
        activity = GameHost.launch().get();
    }

    @Test
    public void channelListForTheGame() {
        assertEquals("{\"channels\":[\"baidu\"]}", SDKTool.getChannelString());
    }

    @Test
    public void settingsAndLogging() throws Exception {
        // getCheckUrl carries no scheme, so the post below adds one in front.
        assertEquals("127.0.0.1:18765", SDKTool.getCheckUrl());
        assertTrue(SDKTool.Islandscape());
        assertEquals("bd5Kq8GfT2wXn4LpZr7Yc9Vh", SDKTool.getChannelParameter("baidu").get("appKey"));
        SDKTool.ShowLog("shown with debug on");
        assertTrue(GameHost.log("TBLOG").contains("shown with debug on\n"));
        assertTrue(SDKTool.IsResultNull("null") && SDKTool.IsResultNull("") && SDKTool.IsResultNull(null));
        assertFalse(SDKTool.IsResultNull("0"));
        JSONObject order = new JSONObject(SDKTool.sendPost("https://" + SDKTool.getCheckUrl() + "/order/add",
                "{\"sdkname\":\"baidu\",\"gameId\":\"7\",\"cpOrder\":\"c1\"}"));
        // GameServer builds the id as sdkname + gameId + "-" + cpOrder + "-" + a running count, so
        // baidu, 7 and c1 give baidu7-c1-1 for a run's first order; hence startsWith.
        assertTrue(order.getString("order").startsWith("baidu7-c1-"));
        // Nothing listens on port 1, so the post fails, and sendPost answers with the empty string
        // instead of throwing.
        assertEquals("", SDKTool.sendPost("http://127.0.0.1:1/order/add", "{}"));
    }

    @Test
    public void missingConfigAndBadJson() throws Exception {
        // A missing file gives null, but a missing key in a file that exists gives the empty
        // string.
        assertNull(SDKTool.getConfig("missing.json", "url"));
        assertEquals("", SDKTool.getConfig("config.json", "missing"));
        for (String json : new String[] {null, "", "null", "{bad", "[1,2]"})
            assertTrue(SDKTool.getStringByJosn(json).isEmpty());
        // Values come back as strings: the number 2 reads as "2".
        assertEquals("2", SDKTool.getStringByJosn("{\"a\":2}").get("a"));
        Field screen = SDKTool.class.getDeclaredField("islandscape");
        screen.setAccessible(true);
        screen.set(null, "");
        // This activity's assets are the system's, where config.json is not found, and islandscape
        // has just been emptied.
        UnityPlayer.currentActivity = new Activity() {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertFalse(SDKTool.Islandscape());
        // The repeat call must still answer false after whatever the first call left in
        // islandscape.
        assertFalse(SDKTool.Islandscape());
    }

    @Test
    public void storedNumbers() {
        // A key never set reads as 0.
        assertEquals(0, SDKTool.GetPreferencesInt("level"));
        SDKTool.SetPreferencesInt("level", 7);
        assertEquals(7, SDKTool.GetPreferencesInt("level"));
    }

    @Test
    public void currentActivityAndApplication() {
        assertSame(activity, SDKTool.GetCurrentActivity());
        assertSame(activity, SDKTool.getNowActivity());
        assertSame(RuntimeEnvironment.getApplication(), SDKTool.GetApplication());
    }
}
