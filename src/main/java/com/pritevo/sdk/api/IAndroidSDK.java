/*
 * Declares the calls the game makes on one channel: set-up with the activity's saved state,
 * sign-in, sign-out, exit, payment and role-data updates. Every method returns void, so any answer
 * has to reach the game by some other path.
 */
package com.pritevo.sdk.api;

import android.os.Bundle;

/**
 * What the game calls on a channel: AndroidSDKManager.GetAndroidSDK(channel) returns it.
 */
public interface IAndroidSDK {
    void Init(Bundle savedInstanceState);

    void Login(String gameName);

    void Logout();

    void Exit();

    void Pay(String gameName, String chyoAccount, String uid, String cpOrder, String currencyType, String price, String productId, String productName, String productDes, String productUnit, String roleId, String roleName, String roleLv, String logicId, String logicName, String cpExtra);

    void UpdateRoleData(String sceneType, String accountId, String createRoleTime, String roleId, String roleName, String level, String vip, String logicId, String logicName, String partyName, String extra);
}
