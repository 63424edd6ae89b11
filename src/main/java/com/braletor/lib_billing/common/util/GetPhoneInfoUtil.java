/*
 * Fills the shared PhoneInfo facts from an Application; it stores only the package name, which
 * PhoneInfo.getAppPkg then returns.
 */
package com.braletor.lib_billing.common.util;

import android.app.Application;

import com.braletor.engine_common.utils.LogUtils;

public class GetPhoneInfoUtil {
    /**
     * Fills PhoneInfo from the application.
     */
    public static void getPhoneInfoByReflect(Application application) {
        LogUtils.d("GetPhoneInfoUtil--getPhoneInfoByReflect");
        PhoneInfo.setAppPkg(application.getPackageName());
    }
}
