// Stand-in for the O7 SDK's entry points: logs each lifecycle call (tag "O7SDK").
package com.outfit7.o7sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class O7SDK {

    private static final String TAG = "O7SDK";

    public static void onCreate(Activity activity, O7CrossPromoController controller) {
        Log.i(TAG, "onCreate " + activity.getLocalClassName());
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getLocalClassName());
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    /**
     * The stand-in shows no news view of its own, so it never consumes the back press.
     */
    public static boolean onBackPressed() {
        Log.i(TAG, "onBackPressed");
        return false;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
