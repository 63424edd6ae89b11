// Stand-in for the Unity engine's player view: it shows nothing and only logs and prints the messages sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
        System.out.println("Unity <- " + gameObject + "." + method + ": " + message);
    }
}
