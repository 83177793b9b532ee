/*
 * Stand-in for the Baidu game SDK (sign-in, billing, float window), which is not rebuilt here. It
 * logs each call under the tag "BDGameSDK" and answers at once:
 * - sign-in answers loginCode (0 unless a test sets another); with 0 it signs in a new account,
 *   a uid and access token that getLoginUid/getLoginAccessToken then return, unless one is held;
 * - billing answers payCode: -31, unpaid, unless a test's own call sets another code;
 * - the account-switch and session-invalid listeners are kept, for a caller playing the SDK's part;
 * - the float view's state is kept in floatViewShown; gameExit hands on to its listener.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.Random;
import java.util.UUID;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";

    public static int loginCode = 0;
    public static int payCode = -31;
    public static String loginUid, accessToken;
    public static IResponse<Void> changeAccountListener, sessionInvalidListener;
    public static boolean floatViewShown;

    public static void initApplication(Application application) {
        Log.i(TAG, "initApplication " + application.getClass().getName());
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        Log.i(TAG, "init appId=" + setting.appId + " appKey=" + setting.appKey + " domain=" + setting.domain
                + " orientation=" + setting.orientation);
        response.onResponse(0, "init success", null);
    }

    public static void getAnnouncementInfo(Activity activity) {
        Log.i(TAG, "getAnnouncementInfo");
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void login(Activity activity, IResponse<Void> response) {
        if (loginCode == 0 && loginUid == null) {
            loginUid = String.valueOf(100000 + new Random().nextInt(900000));
            accessToken = UUID.randomUUID().toString();
        }
        Log.i(TAG, "login " + loginCode + " uid=" + loginUid);
        response.onResponse(loginCode, loginCode == 0 ? "login success" : "login failed", null);
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> response) {
        response.onResponse(0, "", loginUid == null ? 0 : 1);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
        Log.i(TAG, "showFloatView");
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
        Log.i(TAG, "closeFloatView");
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay " + order + " -> " + payCode);
        response.onResponse(payCode, payCode == 0 ? "paid" : "not paid", order);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        Log.i(TAG, "gameExit");
        listener.onGameExit();
    }
}
