/*
 * Stand-in for Reyun's tracking SDK, a tracking service that is not rebuilt here: each call logs
 * its arguments under the tag "Tracking" and sends nothing.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    /**
     * Ignores the context, which Reyun's SDK needs to start tracking.
     */
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register accountId=" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "login accountId=" + accountId);
    }

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        Log.i(TAG, "order transactionId=" + transactionId + " currencyType=" + currencyType + " currencyAmount=" + currencyAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "payment transactionId=" + transactionId + " paymentType=" + paymentType + " currencyType=" + currencyType
                + " currencyAmount=" + currencyAmount);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }
}
