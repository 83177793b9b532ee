/*
 * Stand-in for the config of ByteDance's app log, which TeaConfigBuilder creates.
 */
package com.ss.android.common.applog;

public class TeaConfig {
    final String appName, channel;
    final int aid;

    TeaConfig(String appName, String channel, int aid) {
        this.appName = appName;
        this.channel = channel;
        this.aid = aid;
    }
}
