/*
 * Application class that runs the base setup, then initializes the Baidu game SDK with itself.
 */
package com.pritevo.sdk.baidu;

import com.baidu.gamesdk.BDGameSDK;
import com.pritevo.sdk.OpenAppliacation;

public class PritevoSDKBaiduApplication extends OpenAppliacation {
    @Override
    public void onCreate() {
        super.onCreate();
        BDGameSDK.initApplication(this);
    }
}
