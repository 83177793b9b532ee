/*
 * Robolectric tests of how the app wires in the baidu channel. The manifest's Application keeps
 * itself as the context and initialises BDGameSDK, and the launcher activity configures the
 * channel. Every activity callback is forwarded to the channel registered in AndroidSDKManager,
 * and a listed channel with no class behind it is passed over. Two tests reach AndroidSDKManager's
 * private static fields by reflection to swap in a recorder or a channel list. They undo the
 * change in finally, so it cannot leak into later tests.
 */
package com.pritevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.baidu.gamesdk.BDGameSDK;
import com.pritevo.sdk.baidu.PritevoSDKBaiduActivity;
import com.pritevo.sdk.baidu.PritevoSDKBaiduApplication;
import com.pritevo.sdk.baidu.PritevoSDKbaidu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AndroidSDKManagerTest {
    @Test
    public void appStartKeepsTheApplicationAndInitsBaidu() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PritevoSDKBaiduApplication);
        assertSame(RuntimeEnvironment.getApplication(), OpenAppliacation.getContext());
        // BDGameSDK logs initApplication with the class name of the Application it was given, so
        // this shows the app's own Application class made the call.
        assertTrue(GameHost.log("BDGameSDK").contains("initApplication " + PritevoSDKBaiduApplication.class.getName()));
    }

    @Test
    public void activityStartSetsTheBaiduChannelUp() throws Exception {
        Activity activity = GameHost.launch().get();
        assertTrue(activity instanceof PritevoSDKBaiduActivity);
        // The logged line goes on with the orientation after the domain, so contains() matches on
        // this prefix alone.
        assertTrue(GameHost.log("BDGameSDK").contains("init appId=20618427 appKey=bd5Kq8GfT2wXn4LpZr7Yc9Vh domain=RELEASE"));
        assertTrue(GameHost.log("TBLOG").contains("APPID->20618427"));
        // GameHost.launch clears both listeners first, so non-null here means this launch's
        // activity set-up registered them.
        assertNotNull(BDGameSDK.changeAccountListener);
        assertNotNull(BDGameSDK.sessionInvalidListener);
    }

    @Test
    public void everyActivityCallbackReachesTheChannel() throws Exception {
        ActivityController<? extends Activity> controller = GameHost.launch();
        List<String> calls = new ArrayList<>();
        // Each override records its call. Only onResume and onPause also call super, so those two
        // still reach BDGameSDK and show up in its log, which the last assertion relies on.
        PritevoSDKbaidu recorder = new PritevoSDKbaidu("baidu") {
            @Override public void onResume() { super.onResume(); calls.add("onResume"); }
            @Override public void onPause() { super.onPause(); calls.add("onPause"); }
            @Override public void onStop() { calls.add("onStop"); }
            @Override public void onRestart() { calls.add("onRestart"); }
            @Override public void onStart() { calls.add("onStart"); }
            @Override public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
            @Override public void onWindowFocusChanged(boolean hasFocus) { calls.add("onWindowFocusChanged " + hasFocus); }
            @Override public void onConfigurationChanged(Configuration newConfig) { calls.add("onConfigurationChanged"); }
            @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("onRequestPermissionsResult"); }
            @Override public void onBackPressed() { calls.add("onBackPressed"); }
            @Override public void onDestroy() { calls.add("onDestroy"); }
        };
        Field field = AndroidSDKManager.class.getDeclaredField("sdkDic");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Dictionary<String, Object> sdkDic = (Dictionary<String, Object>) field.get(null);
        // Dictionary.put returns the entry it replaced, and finally puts that real channel back.
        Object baidu = sdkDic.put("baidu", recorder);
        try {
            MainActivity activity = (MainActivity) controller.get();
            controller.pause().stop().restart().resume().newIntent(new Intent()).windowFocusChanged(false);
            Configuration portrait = new Configuration(activity.getResources().getConfiguration());
            portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
            controller.configurationChange(portrait);
            // These three are called directly on MainActivity, which must forward each to the
            // channel; a null Intent and empty arrays are enough for the recorder.
            activity.onActivityResult(1, Activity.RESULT_OK, null);
            activity.onRequestPermissionsResult(2, new String[0], new int[0]);
            activity.onBackPressed();
            controller.destroy();
        } finally {
            sdkDic.put("baidu", baidu);
        }
        // The recorder went in after launch had already run create, start and resume, so the list
        // begins with onPause, and restart shows up as onRestart then onStart.
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onWindowFocusChanged false",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult", "onBackPressed", "onDestroy"), calls);
        // Trace: the first onResume is launch reaching the real channel, then the recorder's super
        // calls add onPause and onResume; the other overrides skip super and leave no line here.
        assertTrue(GameHost.log("BDGameSDK").contains("onResume\nonPause\nonResume\n"));
    }

    @Test
    public void aChannelWithoutAClassIsSkipped() throws Exception {
        GameHost.launch();
        assertNull(AndroidSDKManager.GetAndroidSDK("nochannel"));
        Field field = AndroidSDKManager.class.getDeclaredField("channelList");
        field.setAccessible(true);
        // nochannel is listed first, so the manager has to get past a name with no class and still
        // reach baidu.
        field.set(null, List.of("nochannel", "baidu"));
        try {
            GameHost.launch().pause().stop().destroy();
        } finally {
            field.set(null, null);
        }
        // Worked trace: setup logs onResume and pause logs onPause, while stop and destroy write
        // nothing under this tag, so a log ending in that pair shows baidu still got the calls.
        assertTrue(GameHost.log("BDGameSDK").endsWith("onResume\nonPause\n"));
    }
}
