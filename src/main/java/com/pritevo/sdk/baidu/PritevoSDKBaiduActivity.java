/*
 * Activity for the Baidu channel that closes Baidu's floating view after the base finish, then
 * logs the call.
 */
package com.pritevo.sdk.baidu;

import com.baidu.gamesdk.BDGameSDK;
import com.pritevo.sdk.MainActivity;
import com.pritevo.sdk.SDKTool;

public class PritevoSDKBaiduActivity extends MainActivity {
	
	@Override
	public void finish() {
		super.finish();
		BDGameSDK.closeFloatView(this);
		SDKTool.ShowLog("finish");
	}

}
