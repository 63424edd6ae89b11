package cn.uc.paysdk.config;

/**
 * Build-time defaults of the pay SDK's log settings.
 */
public class SdkDefaults {
    /**
     * Debug logging is off unless the settings or a flag file switch it on.
     */
    public static final boolean DEBUG = false;
}
