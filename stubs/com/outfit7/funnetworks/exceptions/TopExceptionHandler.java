// Stand-in for the O7 SDK's top-level crash handler.
package com.outfit7.funnetworks.exceptions;

import android.app.Application;
import android.util.Log;

/**
 * Installs itself as the default uncaught-exception handler. On a crash it calls the callback, then
 * the handler that was installed before it.
 */
public class TopExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final OnTopExceptionCallback mCallback;
    private final Thread.UncaughtExceptionHandler mPrevious;

    public TopExceptionHandler(OnTopExceptionCallback callback, Application application) {
        mCallback = callback;
        mPrevious = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.i("O7SDK", "uncaughtException " + throwable);
        mCallback.safelyCloseAndFinish();
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
