/*
 * Mutable result record for SDK callbacks, holding a state, an error message and account fields;
 * stateType starts as Fail unless a constructor sets it, and the other fields start as null.
 */
package com.pritevo.sdk;

import com.pritevo.sdk.api.AndroidSDKBase;

public class CallBackData {
    public AndroidSDKBase.StateType stateType = AndroidSDKBase.StateType.Fail;
    public String error;
    public String uid, token, errcode, accountId;
    public Long time;

    public CallBackData()
    {

    }

    public CallBackData(AndroidSDKBase.StateType stateType)
    {
        this.stateType = stateType;
    }

    public CallBackData(AndroidSDKBase.StateType stateType, String error)
    {
        this.stateType = stateType;
        this.error = error;
    }

}
