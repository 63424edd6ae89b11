/*
 * Parses JSON text into an object of the given class with one shared Gson instance.
 */
package com.braletor.lib_billing.common.util;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return sGson.fromJson(json, clazz);
    }
}
