// Stand-in for the plugin SDK's log: debug lines only once the host turns them on, tracking records always.
package com.evlato.sdk.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "EvlatoSdk";
    private static boolean sDebuggable = false;

    public static void setDebuggable(boolean debuggable) {
        sDebuggable = debuggable;
    }

    public static void d(String msg) {
        if (sDebuggable) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Tracking records, written whatever the debug switch says.
     */
    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
