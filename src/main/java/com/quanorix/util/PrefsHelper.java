/*
 * Keeps the loader's string settings, such as KEY_CURRENT_PLUGIN, in one private preferences file
 * opened by PREFS_NAME on every read and write.
 */
package com.quanorix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plugin loader's own preferences.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "plugin_loader";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key is not set.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply returns before the disk write ends; reads in this process see the new value at
        // once.
        prefs(context).edit().putString(key, value).apply();
    }
}
