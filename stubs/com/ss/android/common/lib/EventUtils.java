/*
 * Stand-in for ByteDance's app-log events, a tracking service that is not rebuilt here: each call
 * logs its arguments under the tag "EventUtils" and sends nothing.
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void setRegister(String method, boolean success) {
        Log.i(TAG, "register method=" + method + " success=" + success);
    }

    public static void setLogin(String method, boolean success) {
        Log.i(TAG, "login method=" + method + " success=" + success);
    }

    public static void setPurchase(String count, String propName, String propId, int number,
                                   String paymentType, String currencyType, boolean success, int rmb) {
        Log.i(TAG, "purchase count=" + count + " propName=" + propName + " propId=" + propId + " number=" + number
                + " paymentType=" + paymentType + " currencyType=" + currencyType + " success=" + success + " rmb=" + rmb);
    }

    public static void setUpdateLevel(int level) {
        Log.i(TAG, "levelUp level=" + level);
    }
}
