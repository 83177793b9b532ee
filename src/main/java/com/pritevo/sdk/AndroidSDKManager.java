/*
 * Loads one SDK object per channel named in channel.json and fans each activity lifecycle event
 * out to all of them. GetChannelList reads the channel names once and caches them, and
 * GetAndroidSDK turns each name into an instance by reflection and caches successful ones in
 * sdkDic, so later events reuse the same object. Every lifecycle method walks the channel list in
 * order, skips channels whose class could not be created, and calls the matching method on the
 * rest. MainActivity invokes onCreate first among these, so that is where channel loading and Init
 * normally happen.
 */
package com.pritevo.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pritevo.sdk.api.AndroidSDKBase;
import com.pritevo.sdk.api.IAndroidSDK;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

public class AndroidSDKManager {
    /**
     * Null until the first GetChannelList call; after that it holds whatever SDKTool returned,
     * including an empty list on a read or parse failure, and it is never reloaded.
     */
    private static List<String> channelList;
    /**
     * Maps a channel name to its live SDK instance; only successful constructions are stored, so a
     * channel whose class failed is tried again on every lookup.
     */
    private static Dictionary<String, IAndroidSDK> sdkDic = new Hashtable<String, IAndroidSDK>();
    public static IAndroidSDK GetAndroidSDK(String channel){
        IAndroidSDK sdk = null ;
        if(sdkDic.get(channel) == null){
            // Channel implementations are loaded by name: com.pritevo.sdk.<channel>.PritevoSDK<channel>
            String className = "com.pritevo.sdk." + channel + ".PritevoSDK" + channel;
            try{
                Class<?> clz = Class.forName(className);
                // The class must have a public constructor taking a String, which receives the
                // channel name; for example, channel "abc" constructs PritevoSDKabc with "abc".
                Constructor<?> constructor = clz.getConstructor(String.class);
                Object obj = constructor.newInstance(channel);
                if(obj != null)
                {
                    sdk = (IAndroidSDK)obj;
                    sdkDic.put(channel, sdk);
                }

            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                    | NoSuchMethodException | IllegalArgumentException | InvocationTargetException e) {
                // On any reflection failure this method returns null, and the lifecycle loops below
                // skip that channel.
                SDKTool.ShowLog("Not Find SDK Class : " + className);
            }
        }else {
            sdk = sdkDic.get(channel);
        }
        return sdk;
    }

    /**
     * Casts to AndroidSDKBase because the lifecycle hooks other than Init are called through that
     * type; the loops call this only after GetAndroidSDK has returned non-null.
     */
    private static AndroidSDKBase GetChannelAndroidSDK(String channel){

        return (AndroidSDKBase)GetAndroidSDK(channel);
    }

    /**
     * The list comes from SDKTool.getChannelLsit, which opens the asset through
     * SDKTool.GetCurrentActivity, so the first call must come after that activity is available.
     */
    private static List<String> GetChannelList(){
        if(channelList == null)
        {
            channelList = SDKTool.getChannelLsit();
        }
        return channelList;
    }

    public static void onCreate(Bundle savedInstanceState) {
        // Each channel is created on its first lookup here, and the second lookup in the loop body
        // returns the cached instance, which receives the saved state in Init.
        for (int i = 0; i < GetChannelList().size(); i++) {
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetAndroidSDK(GetChannelList().get(i)).Init(savedInstanceState);
        }
    }

    public static void onResume(){
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onResume();
        }
    }
    public static void onActivityResult(int requestCode, int resultCode,
                                           Intent data)
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onActivityResult(requestCode,resultCode,data);
        }
    }
    public static void onPause()
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onPause();
        }
    }
    public static void onRestart()
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onRestart();
        }
    }
    public static void onBackPressed()
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onBackPressed();
        }
    }
    public static void onNewIntent(Intent intent)
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onNewIntent(intent);
        }
    }
    public static void onStop()
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onStop();
        }
    }
    public static void onDestroy()
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onDestroy();
        }
    }

    public static void onStart() {

        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onStart();
        }
    }

    public static void onConfigurationChanged(Configuration newConfig)
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onConfigurationChanged(newConfig);
        }
    }
    public static void onWindowFocusChanged(boolean hasFocus)
    {
        for(int i = 0 ;i < GetChannelList().size();i++){
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onWindowFocusChanged(hasFocus);
        }
    }
    /**
     * Every loaded channel receives the same requestCode and arrays, whichever channel asked for
     * the permissions.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < GetChannelList().size(); i++) {
            if (GetAndroidSDK(GetChannelList().get(i)) != null)
                GetChannelAndroidSDK(GetChannelList().get(i)).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
