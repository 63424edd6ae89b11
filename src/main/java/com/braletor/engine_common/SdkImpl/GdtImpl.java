/*
 * Gates a set of static GdtAction calls behind the "open_gdt" config key, which the constructor
 * reads once. When the key holds exactly "0", each method logs and then forwards its arguments
 * straight to GdtAction. Otherwise each method logs and returns at once. No order of calls is
 * enforced here; any order GdtAction needs is left to the caller.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.gdt.GdtAction;

public class GdtImpl {

    private final static String OPEN_GDT_SDK = "0";

    private boolean isOpenGdt = false;

    private static GdtImpl sGdtImpl = null;

    /**
     * Creates the single instance lazily, using a second null check inside the lock so that racing
     * first callers cannot create two.
     */
    public static GdtImpl getInstance() {
        if (sGdtImpl == null) {
            synchronized (GdtImpl.class) {
                if (sGdtImpl == null) {
                    sGdtImpl = new GdtImpl();
                }
            }
        }
        return sGdtImpl;
    }

    public GdtImpl() {
        // Any value other than "0", or a missing key, leaves every method a no-op.
        isOpenGdt = OPEN_GDT_SDK.equals(SdkConfig.getInstance().getKey("open_gdt"));
        LogUtils.d("GdtImpl--openGdt : " + isOpenGdt);
    }

    public void init(Context context) {
        LogUtils.d("GdtImpl--init");
        if (!isOpenGdt)
            return;
        GdtAction.init(context);
    }


    public void startApp(Activity activity) {
        LogUtils.d("GdtImpl--startApp");
        if (!isOpenGdt)
            return;
        GdtAction.startApp(activity);
    }

    /**
     * Passes the permission result through unchanged so GdtAction sees the same request code and
     * arrays the activity received.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d("GdtImpl--onRequestPermissionsResult");
        if (!isOpenGdt)
            return;
        GdtAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void register() {
        LogUtils.d("GdtImpl--register");
        if (!isOpenGdt)
            return;
        GdtAction.register();
    }


    public void clickViewContext() {
        LogUtils.d("GdtImpl--clickViewContext");
        if (!isOpenGdt)
            return;
        GdtAction.clickViewContext();
    }


    public void click() {
        LogUtils.d("GdtImpl--click");
        if (!isOpenGdt)
            return;
        GdtAction.click();
    }

}
