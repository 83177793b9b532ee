/*
 * Drives the baidu channel through sign-in, account switch, session loss, payment, sign-out and
 * exit. Each branch is forced by setting BDGameSDK's static result codes or by stopping
 * GameServer. The tests then read the JSON callbacks sent to Unity and the toasts shown. Every
 * test starts with a fresh launch, so each code begins at its default.
 */
package com.pritevo.sdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.pritevo.sdk.AndroidSDKManager;
import com.pritevo.sdk.GameHost;
import com.pritevo.sdk.api.IAndroidSDK;
import com.pritevo.server.GameServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PritevoSDKbaiduTest {
    /**
     * stateType values of the callback JSON, as the assertions use them.
     */
    private static final int SUCCESS = 0, CANCEL = 1, FAIL = 2;
    private Activity activity;
    private IAndroidSDK baidu;

    @Before
    public void launch() throws Exception {
        activity = GameHost.launch().get();
        baidu = AndroidSDKManager.GetAndroidSDK("baidu");
    }

    /**
     * count picks which LoginCallBack to wait for, since every callback in a test stays in the
     * log; a test's third login waits for number 3.
     */
    private JSONObject login(int count) throws Exception {
        baidu.Login("1001");
        return GameHost.await("LoginCallBack", count);
    }

    private JSONObject pay(String price, int count) throws Exception {
        baidu.Pay("1001", "baidu_1", "1", "cp-1", "CNY", price, "com.talroto.sanguo.gold60", "60 gold", "60 gold", "1",
                "r1", "Guan Yu", "12", "s1", "server 1", "");
        return GameHost.await("PayCallBack", count);
    }

    @Test
    public void loginChecksTheAccountWithTheServer() throws Exception {
        JSONObject answer = login(1);
        assertEquals(SUCCESS, answer.getInt("stateType"));
        assertEquals(BDGameSDK.loginUid, answer.getString("uid"));
        assertEquals(BDGameSDK.accessToken, answer.getString("token"));
        // accountId is the channel, an underscore and the uid, as GameServer's login check builds
        // it, so uid 123456 gives baidu_123456.
        assertEquals("baidu_" + BDGameSDK.loginUid, answer.getString("accountId"));
        assertTrue(BDGameSDK.floatViewShown);
    }

    @Test
    public void loginFailures() throws Exception {
        // Both of these non-zero sign-in codes end in FAIL, but each shows its own toast.
        BDGameSDK.loginCode = -20;
        assertEquals(FAIL, login(1).getInt("stateType"));
        assertEquals("取消登陆", ShadowToast.getTextOfLatestToast());
        BDGameSDK.loginCode = -1;
        assertEquals(FAIL, login(2).getInt("stateType"));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        BDGameSDK.loginCode = 0;
        BDGameSDK.loginUid = "1";
        BDGameSDK.accessToken = "";
        // An empty token must also give FAIL; GameServer's check answers errcode 1 for an empty
        // uid or token.
        assertEquals(FAIL, login(3).getInt("stateType"));
        BDGameSDK.accessToken = "t1";
        GameServer.stop();
        // With the server stopped, the login check gets no answer, and the failure carries the
        // error text asserted next.
        JSONObject unreachable = login(4);
        assertEquals(FAIL, unreachable.getInt("stateType"));
        assertEquals("返回结果为空", unreachable.getString("error"));
    }

    @Test
    public void accountSwitchAndSessionLoss() throws Exception {
        login(1);
        BDGameSDK.loginUid = "2002";
        // Calling the stored listener plays the SDK's part. Code 0 after loginUid changed gives a
        // LogoutCallBack, then a second LoginCallBack with the new uid.
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        assertEquals(SUCCESS, GameHost.await("LogoutCallBack", 1).getInt("stateType"));
        assertEquals("2002", GameHost.await("LoginCallBack", 2).getString("uid"));
        // Code -21 still gives a LogoutCallBack, the test's second.
        BDGameSDK.changeAccountListener.onResponse(-21, "", null);
        GameHost.await("LogoutCallBack", 2);
        BDGameSDK.loginUid = "3003";
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        assertEquals("3003", GameHost.await("LoginCallBack", 3).getString("uid"));
    }

    @Test
    public void payUnpaid() throws Exception {
        login(1);
        JSONObject answer = pay("6", 1);
        // payCode is back at -31 after launch, so the payment answers FAIL even though GameServer
        // issued an order: baidu + 1001 + "-" + cp-1 + "-" + a count.
        assertEquals(FAIL, answer.getInt("stateType"));
        assertTrue(GameHost.log("BDGameSDK").contains("pay order=baidu1001-cp-1-"));
    }

    @Test
    public void payAnswers() throws Exception {
        login(1);
        BDGameSDK.payCode = 0;
        assertEquals(SUCCESS, pay("6", 1).getInt("stateType"));
        // Price "6" reaches the pay order as 600 cents, that is 6 × 100.
        assertTrue(GameHost.log("BDGameSDK").contains(" cents=600 "));
        BDGameSDK.payCode = -30;
        assertEquals(CANCEL, pay("6", 2).getInt("stateType"));
        // Code -30 gives CANCEL together with a toast.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        GameServer.stop();
        JSONObject noOrder = pay("6", 3);
        assertEquals(FAIL, noOrder.getInt("stateType"));
        // Without GameServer, no order id comes back, and the failure carries this error text.
        assertEquals("get chyoorder faild", noOrder.getString("error"));
    }

    @Test
    public void logout() throws Exception {
        baidu.Logout();
        assertEquals(SUCCESS, GameHost.await("LogoutCallBack", 1).getInt("stateType"));
    }

    @Test
    public void exitClosesTheFloatViewAndFinishes() throws Exception {
        login(1);
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so the System.exit(0) inside Exit becomes a SecurityException and the
        // test JVM keeps running. The empty checkPermission lets this manager be installed and the
        // old one restored.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            baidu.Exit();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // These still hold after the exit was cut short, so the activity was finished and the
        // float view closed before System.exit was reached.
        assertTrue(activity.isFinishing());
        assertFalse(BDGameSDK.floatViewShown);
    }
}
