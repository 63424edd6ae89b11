/*
 * Gives one shared settings object read from PlatformConfig.properties by SdkConfig. get, getAppId
 * and getPlatformId all read through getKey, and BillStartUp.initApplication calls init on it
 * before it makes the channel purchase.
 */
package com.braletor.lib_billing.common.config;

import com.braletor.engine_common.utils.SdkConfig;

/**
 * The channel platform's settings of this build, read from assets/PlatformConfig.properties.
 */
public class PlatformConfig extends SdkConfig {
    /**
     * Created when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final PlatformConfig sPlatformConfig = new PlatformConfig();

    private PlatformConfig() {
        super("PlatformConfig.properties");
    }

    public static PlatformConfig getInstance() {
        return sPlatformConfig;
    }

    public String get(String key) {
        return getKey(key);
    }

    public String getAppId() {
        return getKey("app_id");
    }

    public String getPlatformId() {
        return getKey("platform_id");
    }
}
