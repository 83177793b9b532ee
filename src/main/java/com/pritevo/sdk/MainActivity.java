/*
 * Unity host activity that forwards each lifecycle and system callback it overrides to
 * AndroidSDKManager, which passes the event on to every loaded channel SDK.
 */
package com.pritevo.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * The annotation suppresses lint's Override check for the whole class.
 */
@SuppressLint("Override")
 public class MainActivity extends UnityPlayerNativeActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each override calls the base method first and forwards afterwards, so the base activity
        // finishes its own handling before any channel SDK sees the event; here that means channel
        // loading and Init run after super.onCreate.
        super.onCreate(savedInstanceState);
        AndroidSDKManager.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AndroidSDKManager.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data are forwarded unchanged to every channel.
        AndroidSDKManager.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        AndroidSDKManager.onPause();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        AndroidSDKManager.onRestart();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        AndroidSDKManager.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        AndroidSDKManager.onNewIntent(intent);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        AndroidSDKManager.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AndroidSDKManager.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        AndroidSDKManager.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        AndroidSDKManager.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        AndroidSDKManager.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // This override forwards without calling the base method, so the permission result reaches
        // only the channel SDKs.
        AndroidSDKManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
