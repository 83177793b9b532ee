/*
 * Tests AndroidSDKBase's shared behaviour through the baidu channel. It covers the exit dialog's
 * texts and the ExitCallBack answers of its two buttons, and the product-to-points lookup. It also
 * checks the back URL and login extra that a successful sign-in leaves behind.
 */
package com.pritevo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pritevo.sdk.AndroidSDKManager;
import com.pritevo.sdk.GameHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AndroidSDKBaseTest {
    private AndroidSDKBase baidu;

    @Before
    public void launch() throws Exception {
        GameHost.launch();
        // GetAndroidSDK returns the interface; the cast holds because the baidu channel extends
        // AndroidSDKBase, whose helpers are not on IAndroidSDK.
        baidu = (AndroidSDKBase) AndroidSDKManager.GetAndroidSDK("baidu");
    }

    @Test
    public void exitDialogShowsTheTextsAndAnswersBothButtons() throws Exception {
        baidu.showNormalDialog();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirm answers stateType 0, and cancel answers 1 further down. await finds that one as
        // the second ExitCallBack because messages pile up through the test.
        assertEquals(0, GameHost.await("ExitCallBack", 1).getInt("stateType"));
        baidu.showNormalDialog();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, GameHost.await("ExitCallBack", 2).getInt("stateType"));
    }

    @Test
    public void pointLookup() {
        assertEquals("300", baidu.GetPointByProductId("com.talroto.sanguo.gold300"));
        // A product id with no entry gives null, not an empty string.
        assertNull(baidu.GetPointByProductId("com.talroto.sanguo.unknown"));
    }

    @Test
    public void backUrlAndLoginExtraAfterLogin() throws Exception {
        ((IAndroidSDK) baidu).Login("1001");
        GameHost.await("LoginCallBack", 1);
        // Made after sign-in from the configured server address plus
        // /sdks/order/<channel>/<gameId>, here baidu and 1001.
        assertEquals("http://127.0.0.1:18765/sdks/order/baidu/1001", baidu.GetBackUrl());
        // channel and gameId come from the extra that GameServer puts into its login-check answer.
        assertEquals("baidu", baidu.GetExtra().get("channel"));
        assertEquals("1001", baidu.getLoginCallbackJson().getString("gameId"));
    }
}
