package com.quanorix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braletor.engine_common.SdkImpl.UserCenterChina;

/**
 * What was asked before the plugin loaded, and the handler through which the plugin answers.
 */
public class Initialization {
    /**
     * Set by LoadClass when the call comes before the plugin has loaded; UserCenterChina runs the
     * call and clears the flag once the load has succeeded.
     */
    public static boolean isShowPermissions = false;
    public static boolean isShowLogin = false;
    public static boolean isRunOnCreate = false;
    public static boolean isRunOnResume = false;

    /**
     * msg.what of the plugin's answers. msg.arg1 is the result code and msg.obj the message
     * string: the account JSON for LOGIN_SUCCESS and THIRD_LOGIN_SUCCESS, the order JSON for
     * CREATE_ORDER_SUCCESS, the sign for SIGN_SUCCESS, {"x","y","z"} for GRAVITY and GYROSCOPE.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGOUT_SUCCESS = 2;
    public static final int LOGIN_ERROR = 3;
    public static final int PAY_SUCCESS = 10;
    public static final int PAY_FAIL = 11;
    public static final int PAY_CANCEL = 12;
    public static final int PAY_PROCESSING = 13;
    public static final int THIRD_LOGIN_SUCCESS = 20;
    public static final int THIRD_LOGIN_FAIL = 21;
    public static final int CREATE_ORDER_SUCCESS = 30;
    public static final int CREATE_ORDER_FAIL = 31;
    public static final int SIGN_SUCCESS = 40;
    public static final int SIGN_FAIL = 41;
    public static final int GRAVITY = 50;
    public static final int GYROSCOPE = 51;

    /**
     * Handed to the plugin's init by LoadClass.getObject. Answers are handled on the main thread by
     * UserCenterChina, which holds the listeners.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            UserCenterChina.getInstance().handlePluginMessage(msg);
        }
    };
}
