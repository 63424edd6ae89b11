/*
 * Runs the O7 application start-up, then sets the SDK's build flags for a release build.
 */
package com.braletor.engine_common.SdkImpl;

import com.outfit7.funnetworks.AppConfig;
import com.outfit7.o7sdk.O7Application;

public class O7SdkApplication extends O7Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.RC = false;
        AppConfig.DEVEL = false;
        AppConfig.BUILD_TYPE = "release";
        AppConfig.BUILD_VENDOR = "google";
    }
}
