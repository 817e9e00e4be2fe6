package com.sydelin.utils;

import android.util.Log;

import com.sydelin.BuildConfig;

public class CustomLog {

    /**
     * Send an {@link #i} log message.
     */
    public static void i(String TAG, String messgage) {
        // Log output happens only in debug builds, so nothing is written in release builds. The
        // message is still built by the caller either way.
        if (BuildConfig.DEBUG)
            Log.i(TAG, messgage);
    }

    /**
     * Send an {@link #e} log message.
     */
    public static void e(String TAG, String messgage) {
        if (BuildConfig.DEBUG)
            Log.e(TAG, messgage);
    }

    /**
     * Send a {@link #v} log message.
     */
    public static void v(String TAG, String messgage) {
        if (BuildConfig.DEBUG)
            Log.v(TAG, messgage);
    }

    /**
     * Send a {@link #d} log message.
     */
    public static void d(String TAG, String messgage) {
        if (BuildConfig.DEBUG)
            Log.d(TAG, messgage);
    }

    /**
     * Send a {@link #d} log message and include a throwable.
     */
    public static void d(String TAG, String message, Exception ex) {
        // Takes an Exception rather than a Throwable, so an Error cannot be passed in here.
        if (BuildConfig.DEBUG)
            Log.d(TAG, message, ex);
    }

    /**
     * Send a {@link #e} log message and include a throwable.
     */
    public static void e(String TAG, String message, Exception ex) {
        if (BuildConfig.DEBUG)
            Log.e(TAG, message, ex);
    }
}
