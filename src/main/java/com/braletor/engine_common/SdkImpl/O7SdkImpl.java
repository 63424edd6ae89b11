/*
 * Bridges activity lifecycle events to the O7 SDK, gated by the integer config key "open_o7",
 * which is read once when the singleton is built. initApplication installs a top-level exception
 * handler that ends the tracking session, and shares it with non-fatal reporting. The lifecycle
 * methods forward to O7SDK only while the flag equals 0. onCreate and onActivityResult do their
 * work in the overloads that take an activity, while the interface versions without arguments are
 * empty.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.braletor.engine_common.listener.ILifeCycle;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.outfit7.funnetworks.AppConfig;
import com.outfit7.funnetworks.exceptions.NonFatalReporting;
import com.outfit7.funnetworks.exceptions.OnTopExceptionCallback;
import com.outfit7.funnetworks.exceptions.TopExceptionHandler;
import com.outfit7.funnetworks.tracker.EventTracker;
import com.outfit7.o7sdk.O7CrossPromoController;
import com.outfit7.o7sdk.O7SDK;

public class O7SdkImpl implements ILifeCycle {

    /**
     * Taken when the class is initialised, so it marks the first use of this class, not the moment
     * the app started.
     */
    public static final long startupTime = System.currentTimeMillis();
    private static final int OPEN_O7_SDK = 0;
    private int mOpenO7;
    private static O7SdkImpl sO7SdkImpl;
    private static TopExceptionHandler mTopExceptionHandler;

    public static O7SdkImpl getInstance() {
        if (sO7SdkImpl == null) {
            synchronized (O7SdkImpl.class) {
                if (sO7SdkImpl == null) {
                    sO7SdkImpl = new O7SdkImpl();
                }
            }
        }
        return sO7SdkImpl;
    }

    private O7SdkImpl() {
        try {
            // If the key is missing or not numeric, parsing throws, the stack trace is printed,
            // and mOpenO7 keeps its default of 0, which counts as enabled.
            mOpenO7 = Integer.parseInt(SdkConfig.getInstance().getKey("open_o7"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("O7SdkImpl--mOpenO7 : " + mOpenO7);
    }

    /**
     * Expected to run from the Application before any activity callback, because it sets up the
     * crash handler that getTopExceptionHandler returns.
     */
    public void initApplication(final Application application) {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        mTopExceptionHandler = new TopExceptionHandler
                (
                        new OnTopExceptionCallback() {
                            @Override
                            public void safelyCloseAndFinish() {
                                // On a fatal exception, the handler ends the tracking session
                                // through the application context before the app closes.
                                EventTracker.endSessionDevel(application.getApplicationContext());
                            }
                        },
                        application
                );
        NonFatalReporting.setContext(application.getApplicationContext());
        NonFatalReporting.setTopExceptionHandler(mTopExceptionHandler);
        AppConfig.RC = false;
        AppConfig.DEVEL = false;
        AppConfig.BUILD_TYPE = "release";
        AppConfig.BUILD_VENDOR = "google";
    }

    /**
     * Returns null until initApplication has run with the SDK enabled.
     */
    public static TopExceptionHandler getTopExceptionHandler() {
        return mTopExceptionHandler;
    }

    @Override
    public void onCreate(Activity activity) {

    }


    /**
     * This overload carries the work; the single-argument onCreate required by ILifeCycle does
     * nothing, so callers must use this one.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        // The cross-promo callbacks are left empty, so news readiness and closing events are
        // accepted and then dropped.
        O7SDK.onCreate(activity, new O7CrossPromoController() {
            @Override
            public void onManualNewsReady(boolean newsReady) {

            }

            @Override
            public void onManualNewsClosed() {

            }

            @Override
            public void onAutoNewsReady(boolean newsReady) {

            }

            @Override
            public void onAutoNewsClosed() {

            }
        });
    }


    @Override
    public void onNewIntent() {

    }


    @Override
    public void onSaveInstanceState() {

    }


    @Override
    public void onStart() {

    }


    @Override
    public void onResume(Activity activity) {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onResume(activity);
    }


    @Override
    public void onPause(Activity activity) {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onPause(activity);
    }


    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onDestroy();
    }


    @Override
    public boolean onBackPressed() {
        // Returns false when disabled, which lets the caller handle the back press itself.
        if (mOpenO7 != OPEN_O7_SDK)
            return false;
        return O7SDK.onBackPressed();
    }


    /**
     * Carries the real forwarding; the interface onActivityResult below is empty.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mOpenO7 != OPEN_O7_SDK)
            return;
        O7SDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult() {

    }

    @Override
    public void onRestart() {

    }
}
