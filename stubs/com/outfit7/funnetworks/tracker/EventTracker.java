// Stand-in for the O7 SDK's event tracker: logs the end of the devel session.
package com.outfit7.funnetworks.tracker;

import android.content.Context;
import android.util.Log;

public class EventTracker {

    public static void endSessionDevel(Context context) {
        Log.i("O7SDK", "EventTracker.endSessionDevel " + context.getPackageName());
    }
}
