/*
 * Shared helpers for the channel SDK layer: reading JSON assets, posting JSON over HTTP, gated
 * logging, an orientation lookup, reflection for the foreground activity and integer preferences.
 * channel.json supplies the channel names and per-channel parameters, and config.json supplies the
 * debug flag, the orientation and a check URL. Asset reads and preferences go through
 * GetCurrentActivity, so they need the Unity activity to be set. ShowLog reads config.json through
 * getConfig on every call.
 */
package com.pritevo.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKTool {
    /**
     * Cached text of config key debug; empty means it has not been read yet or the key was
     * missing, and in either case it is looked up again on the next log call.
     */
    private static String debug = "";
    /**
     * Cached orientation text, filled by the first Islandscape call that finds a value.
     */
    private static String islandscape = "";
    private static final String debugTag = "TBLOG"; //设置ShowLog的tag

    private static final String configFileName = "config.json"; // 游戏config
    private static final String channelFileName = "channel.json"; //包的渠道
    private static final String debugName = "debug"; //logDebug
    private static final String screenName = "screen"; //横竖屏

    /**
     * Treats the literal text "null" like a missing value; for example, IsResultNull("null") and
     * IsResultNull("") are both true.
     */
    public static Boolean IsResultNull(String result) {
        if (result == null || result.equals("") || result.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends param as the request body with a JSON content type and returns the response body with
     * its line breaks removed; for example, the lines "{" and "}" give "{}". On any exception it
     * logs and returns what was read so far, usually an empty string, so callers check the result
     * with IsResultNull.
     */
    public static String sendPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        ShowLog("URL=" + url + "  POST param=" + param);
        try {
            URL realUrl = new URL(url);
            // 打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            // 设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            conn.setRequestProperty("Content-Type", "application/json");
            // 发送POST请求必须设置如下两行
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            out.print(param);
            // flush输出流的缓冲
            out.flush();
            // 定义BufferedReader输入流来读取URL的响应
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            ShowLog("send post exception", true);
        }


        //使用finally块来关闭输出流、输入流
        finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ShowLog("send post io exception", true);
            }
        }
        ShowLog("POST result=" + result);
        return result;

    }

    /**
     * The asset readers and preference helpers below call methods on this result, so they need it
     * to be non-null.
     */
    public static Activity GetCurrentActivity() {
        return  UnityPlayer.currentActivity;
    }


    public static Application GetApplication() {
        return OpenAppliacation.getContext();
    }

    /**
     * Returns the members of the object that channel.json holds under the given channel, as
     * strings; for example, {"abc":{"appId":1001}} with channel "abc" yields {appId=1001}. A
     * missing channel key or an unreadable file is logged and gives an empty dictionary.
     */
    public static Dictionary<String, String> getChannelParameter(String channel) {
        Dictionary<String, String> map = new Hashtable<String, String>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager am = GetCurrentActivity().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(channelFileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
            try {
                JSONObject jsonObjs = new JSONObject(stringBuilder.toString()).getJSONObject(channel);
                Iterator<String> sIterator = jsonObjs.keys();
                while (sIterator.hasNext()) {
                    // 获得key
                    String key = sIterator.next();
                    try {
                        // 根据key获得value, value也可以是JSONObject,JSONArray,使用对应的参数接收即可
                        String value = jsonObjs.getString(key);
                        map.put(key, value);
                    } catch (JSONException e) {
                        ShowLog("getChannelParameter json exception",true);
                    }
                }
            } catch (JSONException e) {
                ShowLog("getChannelParameter json exception 2",true);
            }
        } catch (IOException e) {
            ShowLog("getChannelParameter io exception", true);
        }
        ShowLog(map.toString());
        return map;
    }

    /**
     * Flattens a top-level JSON object string into a string dictionary the same way; null, empty
     * or "null" input returns an empty dictionary without parsing.
     */
    public static Dictionary<String, String> getStringByJosn(String s) {
        Dictionary<String, String> map = new Hashtable<String, String>();
        if (!IsResultNull(s)) {
            try {
                JSONObject jsonObjs = new JSONObject(s);
                Iterator<String> sIterator = jsonObjs.keys();
                while (sIterator.hasNext()) {
                    // 获得key
                    String key = sIterator.next();
                    try {
                        // 根据key获得value, value也可以是JSONObject,JSONArray,使用对应的参数接收即可
                        String value = jsonObjs.getString(key);
                        map.put(key, value);
                    } catch (JSONException e) {
                        ShowLog("getStringByJosn json exception 1",true);
                    }
                }
            } catch (JSONException e) {
                ShowLog("getStringByJosn json exception 2",true);
            }
        }
        return map;
    }

    /**
     * Each top-level key of channel.json is a channel name, and the values are ignored here; for
     * example, {"abc":{},"xyz":{}} gives [abc, xyz] in the order keys() returns them. Read or
     * parse failures give an empty list.
     */
    public static List<String> getChannelLsit() {
        List<String> list = new LinkedList<String>();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager am = GetCurrentActivity().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(channelFileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();

            try {
                JSONObject jsonString = new JSONObject(stringBuilder.toString());
                list = getKeys(jsonString);
            } catch (JSONException e) {
                ShowLog("getChannelLsit json exception",true);
            }
        } catch (IOException e) {
            ShowLog("getChannelLsit io exception", true);

        }
        return list;
    }


    /**
     * Reads channel.json again instead of using AndroidSDKManager's cache and wraps the names as
     * {"channels":["abc","xyz"]}; with no channels it returns an empty string, not an empty array.
     */
    public static String getChannelString() {
        ShowLog("javastartgetchannel");
        String outString = "";
        List<String> list = getChannelLsit();
        if (list.size() > 0) {
            try {
                JSONObject json = new JSONObject();
                JSONArray jsonArr = new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    jsonArr.put(list.get(i));
                }
                json.put("channels", jsonArr);
                outString = json.toString();
            } catch (JSONException e) {
                ShowLog("getChannelString json exception", true);
            }
        }
        ShowLog("endgetchannel=" + outString);
        return outString;
    }


    /**
     * Copies the object's keys in iterator order; the values are never read.
     */
    private static List<String> getKeys(JSONObject jsonString) {
        List<String> channels = new LinkedList<String>();
        Iterator<String> iterator = jsonString.keys();
        String key = null;
        while (iterator.hasNext()) {
            key = iterator.next();
            channels.add(key);
        }
        return channels;
    }

    // Returns 2 for a JSON array, 1 for a JSON object, 0 otherwise
    private static int testIsArrayORObject(String sJSON) {
        int iflag = 0;
        try {
            new JSONArray(sJSON);
            iflag = 2;
        } catch (JSONException e) {
            try {
                new JSONObject(sJSON);

                iflag = 1;
            } catch (JSONException e1) {
                return 0;
            }
        }
        return iflag;
    }

    /**
     * Reads a whole asset file and returns the string form of one top-level key. A missing key or
     * invalid JSON gives an empty string, while a file that cannot be opened gives null, and
     * ShowLog depends on telling these two apart.
     */
    public static String getConfig(String sfilename, String skey) {
        String svalue = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager am = GetCurrentActivity().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(sfilename)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
            try {
                JSONObject jsonString = new JSONObject(stringBuilder.toString());
                svalue =jsonString.getString(skey);
            } catch (JSONException e) {
                // Logs with Log.e rather than ShowLog, because ShowLog itself calls getConfig and
                // the two would call each other without end.
                Log.e(debugTag, "getConfig JSONException");
            }
        } catch (IOException e) {
            Log.e(debugTag, "getConfig IOException");
            svalue = null;
        }
        return svalue;
    }

    // Finds the first non-paused activity through ActivityThread internals
    public static Activity getNowActivity() {
        Activity nowActivity =null;
        try{
            Class clazz = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = clazz.getMethod("currentActivityThread").invoke(null);
            Field mActivitiesField = clazz.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map mActivities = (Map) mActivitiesField.get(currentActivityThread);
            // Returns the activity of the first record whose paused field is false, in the map's
            // iteration order; the result is null when no record qualifies or when a reflection
            // step throws one of the caught exceptions.
            for(Object activityRecord : mActivities.values()){
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if(!pausedField.getBoolean(activityRecord)){
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    nowActivity = (Activity)activityField.get(activityRecord);
                    break;
                }
            }
        }
        catch(ClassNotFoundException e)
        {
            ShowLog("getNowActivity ClassNotFoundException", true);
        }
        catch(InvocationTargetException e)
        {
            ShowLog("getNowActivity InvocationTargetException", true);
        }
        catch(NoSuchMethodException e)
        {
            ShowLog("getNowActivity NoSuchMethodException", true);
        }
        catch(NoSuchFieldException e)
        {
            ShowLog("getNowActivity NoSuchFieldException", true);
        }
        catch(IllegalAccessException e)
        {
            ShowLog("getNowActivity IllegalAccessException", true);
        }
        return nowActivity;

    }

    /**
     * Returns an empty string when config.json has no url key and null when the file cannot be
     * opened.
     */
    public static String getCheckUrl() {
        return getConfig(configFileName, "url");
    }

    public static void ShowLog(Object message) {
        ShowLog(message, false);
    }

    /**
     * Logs only when config key debug reads exactly "true", and error picks Log.e over Log.i.
     * Because getConfig runs on every call, each log line reads config.json, and the cache saves
     * only the second read. If the file cannot be opened, an error line is written instead and the
     * message is dropped.
     */
    public static void ShowLog(Object message, boolean error) {
        Boolean debugBool = false;
        String sdebug = getConfig(configFileName, debugName);
        if (sdebug != null) {
            debug = debug.isEmpty() ? getConfig(configFileName, debugName) : debug;
            debugBool = debug.equals("true");
        }
        else
        {
            Log.e(debugTag, "getConfig is null, configFileName=" + configFileName + " debugName=" + debugName);
        }
        if (debugBool) {
            if (error)
                Log.e(debugTag, message.toString());
            else
                Log.i(debugTag, message.toString());
        }
    }
    /**
     * Objects.toString maps a null result to an empty string, so a missing file gives false
     * instead of an exception; only the exact text "landscape" gives true.
     */
    public static Boolean Islandscape(){
        islandscape = islandscape.isEmpty() ? Objects.toString(getConfig(configFileName, screenName), "") : islandscape;
        return  islandscape.equals("landscape");
    }


    public static void SetPreferencesInt(String key, int value) {
        // The preferences file is opened by name, so any activity of the app that opens the same
        // name sees this value; commit writes the change before returning.
        SharedPreferences preferences = SDKTool.GetCurrentActivity().getSharedPreferences("TBSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int GetPreferencesInt(String key) {

        SharedPreferences preferences = SDKTool.GetCurrentActivity().getSharedPreferences("TBSDK", Context.MODE_PRIVATE);
        // Returns 0 for a missing key, so a stored 0 and an absent value look the same.
        return preferences.getInt(key, 0);
    }
}
