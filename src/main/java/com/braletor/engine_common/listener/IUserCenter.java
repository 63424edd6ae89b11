/*
 * The user centre contract implemented by UserCenterChina. Most calls return nothing; their
 * results arrive later through the listener set for each kind. getPhoneNotchInfo and
 * getPhoneMessages are the only methods that return a value directly. The reporting calls take
 * untyped Object varargs whose meaning this contract does not fix.
 */
package com.braletor.engine_common.listener;

import android.app.Activity;
import android.content.Context;

/**
 * The user centre: login, pay, reporting and device calls.
 */
public interface IUserCenter {
    /**
     * In UserCenterChina this starts the plugin load, and setLoaderListener reports its result.
     */
    void init(Context context);

    void setLoaderListener(ILoaderLister loaderListener);

    void showLogin(Activity activity);

    /**
     * The interface sets no count or types for these arguments; UserCenterChina hands the array on
     * unchanged.
     */
    void roleLogin(Object... objects);

    void roleRegister(Object... objects);

    void payRequest(Object... objects);

    void paySuccess(Object... objects);

    void payFail(Object... objects);

    void payCancel(Object... objects);

    void alterCurrency(Object... objects);

    void setLoginListener(ILoginListener loginListener);

    void setPayListener(IPayListener payListener);

    /**
     * Returned synchronously, unlike the listener-based results.
     */
    String getPhoneNotchInfo();

    void showPermissions(Activity activity);

    String getPhoneMessages();

    void logout();

    void stepStart(Object... objects);

    void stepEnd(Object... objects);

    void accountAuthToGameTime();

    void taskStart(Object... objects);

    void taskProcessing(Object... objects);

    void taskFinish(Object... objects);

    void postCrashLog(Object... objects);

    void postErrorLog(Object... objects);

    void operateFinal(Object... objects);

    void goToWeb(String url, int direction);

    void customizeEvent(Object... objects);

    void adCustomizeEvent(Object... objects);

    void customizeEventToALiYun(Object... objects);

    void addThirdUser(int accountType, String account, String password, String sdkAccount, String sdkToken, String sdkMessages, String extra1, String extra2);

    void gotoMarket();

    /**
     * Gravity and gyroscope readings arrive through this listener after startGravitySensor or
     * startGyroscopeSensor.
     */
    void setSensorListener(ISensorListener sensorListener);

    void startGyroscopeSensor();

    void startGravitySensor();

    void startVibrate(long vibrateTime);

    /**
     * Three overloads exist: this one, one that adds userId and attach, and one taking a single
     * order string.
     */
    void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, int roleLevel, int gold, int combat, String callback_url);

    void restartApp();

    void setThirdLoginListener(IThirdLoginListener thirdLoginListener);

    void setCreateOrderListener(ICreateOrderListener createOrderListener);

    void setObtainSignListener(IObtainSignListener obtainSignListener);

    void loginThirdAccount(String data);

    void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, String userId, int level, int gold, int combat, String attach, String url);

    void launchPurchase(String orderInfo);

    void obtainSign(String secretKey, String userInfo);

    void commonPayVerify(String json);

    void queryOrder(String orderNo);

    void renewPostCommonPayVerify(String certifyInfo);
}
