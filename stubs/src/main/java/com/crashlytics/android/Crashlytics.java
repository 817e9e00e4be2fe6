// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): writes to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    /**
     * Goes only to logcat at debug level; unlike the real Crashlytics, nothing reaches a crash
     * report.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
