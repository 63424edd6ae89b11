// Stand-in for the O7 SDK's non-fatal error reporting: logs the context and crash handler it is given (tag "O7SDK").
package com.outfit7.funnetworks.exceptions;

import android.content.Context;
import android.util.Log;

public class NonFatalReporting {

    public static void setContext(Context context) {
        Log.i("O7SDK", "NonFatalReporting.setContext " + context.getPackageName());
    }

    public static void setTopExceptionHandler(TopExceptionHandler handler) {
        Log.i("O7SDK", "NonFatalReporting.setTopExceptionHandler");
    }
}
