/*
 * Keeps the running Application in a static field when it is created; getContext returns null
 * until onCreate has run.
 */
package com.pritevo.sdk;

import android.app.Application;

public class OpenAppliacation extends Application {

    private static Application sInstance;

    @Override
    public void onCreate() {
        sInstance = this;
    }

    public static Application getContext() {
        return sInstance;
    }

}
