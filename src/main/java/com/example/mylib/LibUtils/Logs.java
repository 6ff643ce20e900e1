/*
 * Sends messages to the Android log under one shared tag; debug lines are written only while
 * isDebug is true, error lines always.
 */
package com.example.mylib.LibUtils;

import android.util.Log;

public class Logs {
    private static final String TAG = "mylib";
    public static boolean isDebug = true;

    public static void Debug(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void Error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
