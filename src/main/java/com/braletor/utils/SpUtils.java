package com.braletor.utils;

import android.content.Context;

import com.braletor.main.Constant;

/**
 * Reads the values that the user centre keeps in the shared preferences file Constant.SP.
 */
public class SpUtils {
    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
