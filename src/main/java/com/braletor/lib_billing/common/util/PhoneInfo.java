package com.braletor.lib_billing.common.util;

/**
 * The device and app facts that GetPhoneInfoUtil fills.
 */
public class PhoneInfo {
    private static String sAppPkg;

    public static String getAppPkg() {
        return sAppPkg;
    }

    static void setAppPkg(String appPkg) {
        sAppPkg = appPkg;
    }
}
