/*
 * Tells whether the context's current configuration is landscape; a portrait or undefined
 * orientation counts as not landscape.
 */
package com.braletor.lib_billing.common.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
    public static boolean isScreenLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
