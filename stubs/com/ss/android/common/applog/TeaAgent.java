/*
 * Stand-in for ByteDance's app log, a tracking service that is not rebuilt here: init logs its
 * config under the tag "TeaAgent" and sends nothing.
 */
package com.ss.android.common.applog;

import android.util.Log;

public class TeaAgent {
    public static void init(TeaConfig config) {
        Log.i("TeaAgent", "init appName=" + config.appName + " channel=" + config.channel + " aid=" + config.aid);
    }
}
