package com.braletor.lib_billing.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.utils.TrackSdkConfig;

/**
 * Entry point of the billing module: holds the channel purchase named by the
 * lib_billing_reflex_class_name setting and hands the shell's calls on to it.
 */
public class BillStartUp {
    /**
     * True for the channels whose login goes through the user centre.
     */
    public static boolean isJinke = false;
    private static CommonPurchase sCommonPurchase;

    /**
     * Runs from Application and again from CheckPermissionsActivity; the purchase of the first
     * call is kept.
     */
    public static void initApplication(Application application) {
        LogUtils.d("BillStartUp--initApplication");
        if (sCommonPurchase != null) {
            return;
        }
        PlatformConfig.getInstance().init(application);
        String className = TrackSdkConfig.getInstance().get("lib_billing_reflex_class_name");
        if (className != null) {
            isJinke = CommonPurchaseFactory.isJinke(className);
        }
        sCommonPurchase = CommonPurchaseFactory.createCommonPurchase(className);
    }

    public static void initPurchase(Activity activity) {
        LogUtils.d("BillStartUp--initPurchase");
        if (sCommonPurchase != null) {
            sCommonPurchase.initSdk(activity);
        }
    }

    /**
     * @return the channel's runtime permissions, or null without a channel purchase
     */
    public static String[] getPermissions() {
        return sCommonPurchase == null ? null : sCommonPurchase.getPermissions();
    }

    public static void setPayListener(PayListener payListener) {
        if (sCommonPurchase != null) {
            sCommonPurchase.mPayListener = payListener;
        }
    }

    public static void setLoginListener(LoginListener loginListener) {
        if (sCommonPurchase != null) {
            sCommonPurchase.mLoginListener = loginListener;
        }
    }

    /**
     * @return true when the result is not Google pay's, so the activity handles it as usual. No
     * channel of this module pays through Google.
     */
    public static boolean handleGooglePayResult(int requestCode, int resultCode, Intent data) {
        return true;
    }

    public static void showLogin() {
        LogUtils.d("BillStartUp--showLogin");
        if (sCommonPurchase != null) {
            sCommonPurchase.showLogin();
        }
    }

    public static void logout() {
        LogUtils.d("BillStartUp--logout");
        if (sCommonPurchase != null) {
            sCommonPurchase.logout();
        }
    }

    /**
     * Google pay's account set-up; no channel of this module pays through Google.
     */
    public static void initGooglePay(int serverId, String accessToken, int accountType, String accountName, String openId) {
        LogUtils.d("BillStartUp--initGooglePay, the channel has no Google pay");
    }

    public static void buy(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                           String roleId, String cpOpenId, String roleName, int roleLevel, int vipLevel, String paymentType) {
        LogUtils.d("BillStartUp--buy");
        if (sCommonPurchase != null) {
            sCommonPurchase.buy(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId,
                    roleId, cpOpenId, roleName, roleLevel, vipLevel, paymentType);
        }
    }
}
