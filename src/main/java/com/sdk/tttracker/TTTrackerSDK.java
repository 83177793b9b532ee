/*
 * Static bridge from the game to the TeaAgent and EventUtils tracking calls. init builds a
 * configuration from the current Unity activity, app name, channel and app id, and the other
 * methods report register, login, purchase and level events, each logging a short line first.
 */
package com.sdk.tttracker;

import android.util.Log;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.unity3d.player.UnityPlayer;

public class TTTrackerSDK {

    /**
     * Public and not final, so any caller can change the tag that showLog uses at verbose level.
     */
    public static String LOG_TAG = "TTTrackerSDK";

    public static void showLog(String str) {
        Log.v(LOG_TAG, str);
    }

    public static void init(String strAppName, String strChannel, int iAppId) {
        showLog("TTTracker init, appName = " + strAppName + " channel = " + strChannel +
                " appId = " + iAppId);
        TeaAgent.init(TeaConfigBuilder.create(UnityPlayer.currentActivity)
                .setAppName(strAppName)
                .setChannel(strChannel)
                .setAid(iAppId).createTeaConfig());
    }

    public static void register(String strMethod, boolean bSuccess) {
        showLog("TTTracker register");
        EventUtils.setRegister(strMethod, bSuccess);
    }

    public static void login(String strMethod, boolean bSuccess) {
        showLog("TTTracker login");
        EventUtils.setLogin(strMethod, bSuccess);
    }

    public static void pay(String strCount, String strPropName, String strPropId, int iCount,
                           String strPaymentType, String strCurrencyType, boolean bSuccess, int iRMB) {
        // Only the prop name and iRMB are logged, while all eight arguments go to setPurchase in
        // the order received.
        showLog("TTTracker pay, propName = " + strPropName + " rmb = " + iRMB);
        EventUtils.setPurchase(strCount, strPropName, strPropId, iCount, strPaymentType,
                strCurrencyType, bSuccess, iRMB);
    }

    public static void levelUp(int iLevel) {
        showLog("TTTracker levelUp, level = " + iLevel);
        EventUtils.setUpdateLevel(iLevel);
    }
}
