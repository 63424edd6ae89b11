// Stand-in for the GDT ad-attribution SDK: logs each action it would report (tag "GdtAction").
package com.braletor.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class GdtAction {

    private static final String TAG = "GdtAction";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void startApp(Activity activity) {
        Log.i(TAG, "startApp " + activity.getLocalClassName());
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void register() {
        Log.i(TAG, "register");
    }

    public static void clickViewContext() {
        Log.i(TAG, "clickViewContext");
    }

    public static void click() {
        Log.i(TAG, "click");
    }
}
