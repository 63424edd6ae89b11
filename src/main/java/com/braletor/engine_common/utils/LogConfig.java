package com.braletor.engine_common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Switches LogUtils' debug lines on for a debuggable build.
 */
public class LogConfig {
    public static void init(Context context) {
        LogUtils.sDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
