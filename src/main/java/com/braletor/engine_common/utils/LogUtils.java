package com.braletor.engine_common.utils;

import android.util.Log;

/**
 * The shell's log. Debug lines are written only when LogConfig has found a debuggable build.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    static boolean sDebuggable = false;

    public static void d(String msg) {
        if (sDebuggable) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
