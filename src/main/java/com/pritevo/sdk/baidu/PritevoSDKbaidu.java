/*
 * Connects the Baidu game SDK to the shared base. Init configures Baidu with appId and appKey from
 * the channel parameters and registers account-switch and session listeners. Login runs Baidu's
 * login on the UI thread and passes the Baidu uid and token to CheckLogin; Pay creates a server
 * order through StartPay, then opens Baidu's payment screen. UID, token and GameName are shared by
 * these paths: Login must succeed before Pay, since the Baidu uid is sent as the CP uid, and the
 * listeners reuse the game name saved by the last Login.
 */
package com.pritevo.sdk.baidu;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.pritevo.sdk.CallBackData;
import com.pritevo.sdk.IPay;
import com.pritevo.sdk.SDKTool;
import com.pritevo.sdk.api.AndroidSDKBase;
import com.pritevo.sdk.api.IAndroidSDK;

import java.util.Dictionary;

import org.json.JSONException;
import org.json.JSONObject;

public class PritevoSDKbaidu extends AndroidSDKBase implements IAndroidSDK {

    /**
     * Baidu uid and access token from the last login; OnLogout clears both.
     */
    private String UID;
    private String token;
    /**
     * Game name from the last Login call, reused when the listeners log in or check again; null
     * until Login runs.
     */
    private String GameName;

    public PritevoSDKbaidu(String channel) {
        super(channel);

    }

    public void MyLog(String logContext) {
        SDKTool.ShowLog(logContext);

    }

    /**
     * Clears the Baidu credentials and reports a successful LogoutCallBack to Unity without
     * calling into the Baidu SDK.
     */
    public void OnLogout() {
        UID = "";
        token = "";

        CallUnity(CallBackType.LogoutCallBack, new CallBackData(StateType.Success));
    }

    @Override
    public void Logout() {
        OnLogout();
    }

    /**
     * Shows Baidu's exit dialog on the UI thread. If the player confirms, the floating view is
     * closed, the activity finished and the process ended with System.exit(0), so Unity receives
     * no ExitCallBack.
     */
    @Override
    public void Exit() {

        MyLog("onDestroy");
        SDKTool.GetCurrentActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {

                BDGameSDK.gameExit(SDKTool.GetCurrentActivity(), new OnGameExitListener() {

                    @Override
                    public void onGameExit() {

                        BDGameSDK.closeFloatView(SDKTool.GetCurrentActivity());
                        SDKTool.GetCurrentActivity().finish();
                        System.exit(0);

                    }

                });

            }

        });

    }

    /**
     * Must run before Login: it sets up Baidu in release mode and landscape orientation and
     * registers the listeners.
     */
    @Override
    public void Init(Bundle savedInstanceState) {

        MyLog("SDK的初始化APPID->" + GetChannelParameters().get("appId") + "开始");


        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        // appId must be a decimal integer string such as "12345"; anything else makes
        // Integer.valueOf throw.
        mBDGameSDKSetting.setAppID(Integer.valueOf(GetChannelParameters().get("appId")));
        mBDGameSDKSetting.setAppKey(GetChannelParameters().get("appKey"));
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

        // The init result is ignored, and the completion log below is written right after this
        // call, not when Baidu answers.
        BDGameSDK.init(SDKTool.GetCurrentActivity(), mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void data) {
            }
        });

        MyLog("SDK的初始化--完成");

        BDGameSDK.getAnnouncementInfo(SDKTool.GetCurrentActivity());

        // Reacts to account changes from the floating window: -21 logs out, and 0 logs out and
        // then checks the newly logged-in account. Both act only when a uid is already held.
        BDGameSDK.setSuspendWindowChangeAccountListener(SDKTool.GetCurrentActivity(), new IResponse<Void>(){
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case -21:
                        if(null!=UID&&!UID.equals("")) {
                            OnLogout();

                        }
                        break;
                    case 0:
                        if(null!=UID&&!UID.equals("")) {
                            OnLogout();

                            // OnLogout has just emptied UID, so these values come only from
                            // Baidu's new session.
                            UID = BDGameSDK.getLoginUid();
                            token = BDGameSDK.getLoginAccessToken();
                            // Same payload as a normal login, so the server sees an account switch
                            // just like a fresh login.
                            JSONObject tJson = new JSONObject();
                            try{
                                tJson.put("callbackType", 1);
                                MyLog( "登录成功");
                                tJson.put("code", 1);
                                tJson.put("uid", UID);
                                tJson.put("token", token);


                                MyLog(  UID);
                                CheckLogin(GameName, tJson.toString());


                            }catch(JSONException e){
                                e.printStackTrace();

                            }

                        }
                        break;
                }

            }
        });

        // When Baidu reports the session invalid with code 0, the login flow restarts with the
        // saved game name.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>(){

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    Login(GameName);
                }
            }
        });


    }

    /**
     * Forwards resume and pause to Baidu after the base hook runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        BDGameSDK.onResume(SDKTool.GetCurrentActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        BDGameSDK.onPause(SDKTool.GetCurrentActivity());
    }

    /**
     * Saves the game name, then opens Baidu's login on the UI thread. Every outcome ends in a
     * LoginCallBack, sent either here or through CheckLogin.
     */
    @Override
    public void Login(final String gameName) {
        GameName = gameName;
        SDKTool.GetCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BDGameSDK.login(SDKTool.GetCurrentActivity(), new IResponse<Void>() {

                    @Override
                    public void onResponse(int resultCode, String resultDesc, Void extraData) {
                        MyLog("this resultCode is " + resultCode);

                        JSONObject tJson = new JSONObject();
                        switch (resultCode) {

                            // -20 shows a cancel toast, but Unity receives Fail, not Cancel.
                            case -20:
                                try {
                                    MyLog( "取消登陆");
                                    Toast.makeText(SDKTool.GetCurrentActivity(), "取消登陆", Toast.LENGTH_LONG).show();
                                    tJson.put("code", 2);

                                    CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                break;
                            case 0:

                                // The credentials are read in this response whatever resultCode
                                // the authentication query returns. The floating view is shown as
                                // soon as the background check has been started.
                                BDGameSDK.queryLoginUserAuthenticateState(SDKTool.GetCurrentActivity().getApplicationContext(), new IResponse<Integer>() {
                                    @Override
                                    public void onResponse(int resultCode, String resultDesc, Integer extraData) {

                                        MyLog( "resultCode" + resultCode + "==" + extraData);
                                        MyLog( "login sucess");
                                        UID = BDGameSDK.getLoginUid();
                                        token = BDGameSDK.getLoginAccessToken();
                                        try {
                                            tJson.put("callbackType", 1);
                                            MyLog( "登录成功");
                                            tJson.put("code", 1);
                                            tJson.put("uid", UID);
                                            tJson.put("token", token);

                                            MyLog(  UID);
                                            CheckLogin(gameName, tJson.toString());
                                            BDGameSDK.showFloatView(SDKTool.GetCurrentActivity());


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                break;
                            // Any other code shows a failure toast and reports Fail.
                            default:
                                try {
                                    MyLog( "登录失败");
                                    Toast.makeText(SDKTool.GetCurrentActivity(), "登录失败", Toast.LENGTH_LONG).show();
                                    tJson.put("code", 2);
                                    CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
            }
        });
    }


    /**
     * Creates the server order through the base StartPay, then runs Baidu's payment on the UI
     * thread with the returned order id.
     */
    @Override
    public void Pay(final String gameName, final String chyoAccount, final String uid, final String cpOrder, final String currencyType, final String price, final String productId, final String productName, final String productDes, final String productUnit, final String roleId, final String roleName, final String roleLv, final String logicId, final String logicName, final String cpExtra) {
        StartPay(gameName, chyoAccount, uid, cpOrder, currencyType, price, productId, productName, productDes, productUnit, roleId, roleName, roleLv, logicId, logicName, cpExtra, new IPay() {
            @Override
            public void StartPay(final String chyoOrder, Dictionary<String, String> extra) {
                MyLog("充值json-----exorderno->" + chyoOrder + "||||||||price->" + price + "|||||||||||cpprivateinfo->" + productId);
                SDKTool.GetCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final int ratio = 1;

                        final PayOrderInfo payOrderInfo = new PayOrderInfo();

                        payOrderInfo.setCooperatorOrderSerial(chyoOrder);
                        payOrderInfo.setProductName(productName);
                        // price must be a whole number string; "6", for example, becomes 600
                        // cents.
                        long p = Long.parseLong(price);
                        payOrderInfo.setTotalPriceCent(p * 100);
                        payOrderInfo.setRatio(ratio);
                        // The order id is sent both as the cooperator order serial and as the ext
                        // info.
                        payOrderInfo.setExtInfo(chyoOrder);
                        // UID comes from the last Login, so it is null or empty if Pay runs before
                        // a login.
                        payOrderInfo.setCpUid(UID);

                        BDGameSDK.pay(SDKTool.GetCurrentActivity(), payOrderInfo, null, new IResponse<PayOrderInfo>() {
                            @Override
                            public void onResponse(int resultCode, String resultDesc, PayOrderInfo orderInfo) {
                                String resultStr;
                                // Maps Baidu's pay result to Unity: 0 is Success, -31 Fail with an
                                // error text, -30 Cancel. Any other code means the order was
                                // submitted with an unknown outcome and is still reported as
                                // Success. A toast then shows the result text.
                                switch (resultCode) {
                                    case 0:
                                        resultStr = "支付成功:" + resultDesc;

                                        CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Success));

                                        break;
                                    case -31:
                                        resultStr = "支付失败：" + resultDesc;
                                        MyLog( "支付失败");
                                        CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Fail, "erroe=2"));

                                        break;
                                    case -30:
                                        resultStr = "取消支付";

                                        CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Cancel));


                                        break;
                                    default:
                                        resultStr = "订单已经提交，支付结果未知";

                                        CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Success));
                                        break;
                                }
                                Toast.makeText(SDKTool.GetCurrentActivity(), resultStr, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Role data is not forwarded for this channel; the method does nothing.
     */
    @Override
    public void UpdateRoleData(String sceneType, String accountId, String createRoleTime, String roleId, String roleName, String level, String vip, String logicId, String logicName, String partyName, String extra) {
    }

}
