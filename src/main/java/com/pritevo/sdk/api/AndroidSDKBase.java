/*
 * Base for channel SDK bridges that talks to the backend and reports every result to Unity.
 * CheckLogin and StartPay each run their HTTP post on a new thread. On success, CheckLogin stores
 * time, uid and the raw extra text that getLoginCallbackJson and GetExtra read later; StartPay
 * creates a server order and hands it to the channel's IPay. CallUnity turns each outcome into one
 * JSON message. URLs, channel parameters and the point table are built on first use and kept for
 * the object's life, and the lifecycle hooks are empty defaults for subclasses.
 */
package com.pritevo.sdk.api;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.pritevo.sdk.CallBackData;
import com.pritevo.sdk.IPay;
import com.pritevo.sdk.SDKTool;
import com.unity3d.player.UnityPlayer;

import java.util.Dictionary;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public abstract class AndroidSDKBase {

    protected String channel;
    /**
     * Server time from the last successful login check; 0 until then.
     */
    protected Long time;
    /**
     * The sdkuuid value from the last successful login check; empty until then.
     */
    protected String uid;
    /**
     * Set by CheckLogin and StartPay; used in the callback log line and in GetBackUrl.
     */
    protected String gameId;

    /**
     * CallUnity uses each constant's name as the Unity method name, so renaming one changes which
     * handler receives it.
     */
    public static enum CallBackType {
        LoginCallBack, PayCallBack, LogoutCallBack, ExitCallBack;
    }

    /**
     * CallUnity sends the ordinal, so the order matters: Success is 0, Cancel 1, Fail 2.
     */
    public static enum StateType {
        Success, Cancel, Fail;
    }

    public AndroidSDKBase(String channel) {
        this.time = 0L;
        this.uid = "";
        this.gameId = "";
        this.channel = channel;

    }

    /**
     * Each getter fills its cache on first use and rebuilds only while SDKTool.IsResultNull
     * reports the cached value as null.
     */
    private String orderUrl;
    private String checkLoginUrl;

    private String backUrl;
    private Dictionary<String, String> channelParameters;
    /**
     * Raw extra text from the last successful login check, or null when that response had none.
     */
    private String extra;

    /**
     * Parses the stored extra as JSON; when it is absent or not valid JSON, returns an empty
     * object instead of null.
     */
    protected JSONObject getLoginCallbackJson() {
        SDKTool.ShowLog(extra);

        if (!SDKTool.IsResultNull(extra))
            try {
                return new JSONObject(extra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        return new JSONObject();

    }

    /**
     * Loads the channel's parameter dictionary on the first call and reuses it afterwards.
     */
    protected Dictionary<String, String> GetChannelParameters() {
        if (channelParameters == null)
            channelParameters = SDKTool.getChannelParameter(channel);
        return channelParameters;
    }

    /**
     * Built once from the gameId current at the first call; changing gameId later does not alter
     * the cached URL.
     */
    protected String GetBackUrl() {
        if (SDKTool.IsResultNull(backUrl))
            backUrl = "http://" + SDKTool.getCheckUrl() + "/sdks/order/" + channel + "/" + gameId;
        return backUrl;
    }


    /**
     * Converts the stored login extra into a dictionary, or returns null when there is none, so
     * callers must check for null.
     */
    protected Dictionary<String, String> GetExtra() {

        return !SDKTool.IsResultNull(extra) ? SDKTool.getStringByJosn(extra) : null;
    }


    /**
     * Point table read from point.json and keyed by product id; GetPointByProductId fills it
     * lazily.
     */
    public Dictionary<String, String> pointDic;

    /**
     * Returns the point mapped to productId, or null when the entry is missing, empty or the text
     * "null".
     */
    protected String GetPointByProductId(String productId) {
        String point = null;
        // The table is read again whenever it is empty, so a config that yields no entries is
        // re-read on every call.
        if (pointDic == null || pointDic.size() == 0) {
            String json = SDKTool.getConfig("point.json", channel);
            pointDic = SDKTool.getStringByJosn(json);
            SDKTool.ShowLog("point size = " + pointDic.size());
        }
        // For example, a table holding {"p1":"null"} gives null for p1 and logs that no point was
        // found.
        if (pointDic.get(productId) == null || pointDic.get(productId).equals("null") || pointDic.get(productId).equals("")) {
            SDKTool.ShowLog("cant find the point of productId=" + productId);
        } else {
            point = pointDic.get(productId);
        }
        return point;
    }


    /**
     * Builds the check URL once; later calls return the cached URL whatever gameId they pass.
     */
    private String GetCheckLoginUrl(String gameId) {
        if (SDKTool.IsResultNull(checkLoginUrl)) {
            checkLoginUrl = "https://" + SDKTool.getCheckUrl() + "/login/check/" + channel + "/" + gameId;
        }
        return checkLoginUrl;
    }

    /**
     * Builds the order URL once from the check host; the path is the same for every game.
     */
    private String GetOrderUrl(String gameId) {
        if (SDKTool.IsResultNull(orderUrl)) {
            orderUrl = "https://" + SDKTool.getCheckUrl() + "/order/add";

        }
        return orderUrl;
    }

    /**
     * Posts dataJson to the login-check URL on a new thread, so the caller returns at once and the
     * LoginCallBack is sent from that worker thread.
     */
    protected void CheckLogin(String gameId, final String dataJson) {
        this.gameId = gameId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = GetCheckLoginUrl(gameId);
                String result = SDKTool.sendPost(url, dataJson);
                CallBackData data;
                // An empty or null response is reported as Fail with a fixed message.
                if (!SDKTool.IsResultNull(result)) {
                    Log.e("chyosdk", "result=" + result);
                    try {
                        JSONObject jsonData = new JSONObject(result);
                        if (jsonData != null) {
                            data = new CallBackData();
                            data.errcode = jsonData.has("errcode") ? jsonData.getString("errcode") : "";
                            // Only errcode "0" counts as success; any other or missing value
                            // reports Fail and leaves time, uid and extra unchanged.
                            if (data.errcode.equals("0")) {
                                data.stateType = StateType.Success;
                                data.accountId = jsonData.has("account") ? jsonData.getString("account") : "";
                                data.token = jsonData.has("token") ? jsonData.getString("token") : "";
                                data.uid = jsonData.has("sdkuuid") ? jsonData.getString("sdkuuid") : "";
                                data.error = jsonData.has("errinfo") ? jsonData.getString("errinfo") : "";
                                data.time = jsonData.has("time") ? jsonData.getLong("time") : 0L;
                                // Stored before Unity is called, so base-class reads after the
                                // callback see the new login.
                                time = data.time;
                                uid = data.uid;
                                // A later successful login without extra resets this to null, and
                                // getLoginCallbackJson then returns an empty object.
                                extra = jsonData.has("extra") ? jsonData.getString("extra") : null;
                                CallUnity(CallBackType.LoginCallBack, data);

                            } else
                                CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail));

                        } else
                            CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail));

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail, e1.toString()));
                    }
                } else
                    CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail, "\u8fd4\u56de\u7ed3\u679c\u4e3a\u7a7a"));

            }

        }).start();

    }


    /**
     * Sends every order field to the order endpoint on a new thread; if the server returns an
     * order id, pay.StartPay is called on that same worker thread, so implementations must switch
     * to the UI thread themselves. The uid and extra parameters hide the fields of the same name,
     * so the request carries the caller's values, not those from the login check.
     */
    protected void StartPay(String gameName, final String chyoAccount, final String uid, final String cpOrder, final String currencyType, final String price, final String productId, final String productName, final String productDes, final String productUnit, final String roleId, final String roleName, final String roleLv, final String logicId, final String logicName, final String extra, final IPay pay) {
        gameId = gameName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson = new JSONObject();
                try {
                    dataJson.put("sdkname", channel);
                    dataJson.put("gameId", gameName);
                    dataJson.put("chyoAccount", chyoAccount);
                    dataJson.put("sdkuuid", uid);
                    dataJson.put("cpOrder", cpOrder);
                    dataJson.put("currencyType", currencyType);
                    dataJson.put("price", price);
                    dataJson.put("productId", productId);
                    dataJson.put("productName", productName);
                    dataJson.put("productDes", productDes);
                    dataJson.put("productUnit", productUnit);
                    dataJson.put("roleId", roleId);
                    dataJson.put("roleName", roleName);
                    dataJson.put("roleLv", roleLv);
                    dataJson.put("logicId", logicId);
                    dataJson.put("logicName", logicName);
                    dataJson.put("extra", extra);

                    // The response must contain both the order and extra keys; a missing key
                    // throws JSONException, which is reported as a Fail PayCallBack.
                    String chyoOrder = SDKTool.sendPost(GetOrderUrl(gameName), dataJson.toString());
                    if (!SDKTool.IsResultNull(chyoOrder)) {
                        JSONObject jsonObject = new JSONObject(chyoOrder);
                        String order = jsonObject.getString("order");
                        Dictionary<String, String> extraData = new Hashtable<String, String>();
                        // A JSON null extra reads back as the text "null"; in that case the empty
                        // Hashtable is passed on.
                        if (!jsonObject.getString("extra").equals("null")) {
                            String extraJson = jsonObject.getString("extra");
                            extraData = SDKTool.getStringByJosn(extraJson);
                        }
                        if (!SDKTool.IsResultNull(order)) {

                            pay.StartPay(order, extraData);

                        } else
                            CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Fail, "get chyoorder faild"));


                    } else
                        CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Fail, "get chyoorder faild"));

                } catch (JSONException e) {

                    e.printStackTrace();
                    CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Fail, "get chyoorder faild:" + e));

                }

            }

        }).start();
    }


    /**
     * Builds JSON from the stateType ordinal plus accountId, token, uid and error, and sends it to
     * the Unity object AndroidCallBack with the enum name as the method. A failed pay, for
     * example, reaches method PayCallBack with stateType 2. A null data is sent as Fail with empty
     * strings.
     */
    public void CallUnity(final CallBackType callBackType, CallBackData data) {

        JSONObject jobj = new JSONObject();
        try {
            jobj.put("stateType", data == null ? StateType.Fail.ordinal() : data.stateType.ordinal());
            jobj.put("accountId", data == null ? "" : data.accountId);
            jobj.put("token", data == null ? "" : data.token);
            jobj.put("uid", data == null ? "" : data.uid);
            jobj.put("error", data == null ? "" : data.error);
            SDKTool.ShowLog("chyosdkcallback:channel=" + channel + " gameId=" + gameId + " data=" + jobj);
            UnityPlayer.UnitySendMessage("AndroidCallBack", callBackType.toString(), jobj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the exit confirmation dialog on the UI thread with texts from string.json. Confirm
     * reports ExitCallBack Success and cancel reports Cancel, each with a fixed message.
     */
    protected void showNormalDialog() {
        SDKTool.GetCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(SDKTool.GetCurrentActivity());
                normalDialog.setTitle(SDKTool.getConfig("string.json", "exitTitle"));
                normalDialog.setMessage(SDKTool.getConfig("string.json", "exitDes"));
                normalDialog.setPositiveButton(SDKTool.getConfig("string.json", "exitSure"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CallUnity(CallBackType.ExitCallBack, new CallBackData(StateType.Success, "\u786e\u5b9a\u5173\u95ed"));
                            }
                        });
                normalDialog.setNegativeButton(SDKTool.getConfig("string.json", "exitCancel"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CallUnity(CallBackType.ExitCallBack, new CallBackData(StateType.Cancel, "\u53d6\u6d88\u5173\u95ed"));
                            }
                        });
                normalDialog.show();
            }
        });
    }

    /**
     * The lifecycle hooks below do nothing here; subclasses override the ones their channel needs
     * and call super first.
     */
    public void onNewIntent(Intent intent) {
    }
    public void onStop() {
    }
    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }


    public void onBackPressed() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
