/*
 * Declares the calls Unity makes into the shell as one interface: listener setters, login and
 * permissions, tracking of steps, roles, tasks and payments, pay launches, web pages, events,
 * sensors, location, push, ads, sharing and plugin requests. Only getPhoneMessages,
 * getPhoneNotchInfo and getConfigKeys return a value, all strings; the rest return void. Three
 * members are deprecated: one launchPay, one goToWeb and showPay.
 */
package com.braletor.unityCall;

/**
 * The calls that Unity makes into the Android shell.
 */
public interface IUnityCall {
    /**
     * Takes no argument, like every set...Listener call here, so the listener comes from the
     * implementation.
     */
    void setLoaderListener();

    void setLoginListener();

    void showLogin();

    void showPermissions();

    String getPhoneMessages();

    void logout();

    String getPhoneNotchInfo();

    /**
     * stepEnd takes the same three values, so one step is described the same way at both ends.
     */
    void stepStart(int loginStep, String custom, int gameTypeStep);

    void stepEnd(int loginStep, String custom, int gameTypeStep);

    void accountAuthToGameTime();

    /**
     * roleRegister below takes the same twelve values in the same order.
     */
    void roleLogin(int serverId, String partyName, String roleId, int roleLevel, int power, int roleValue,
                   int getCurrent, int ctime, int vip, int ntime, String friendList, int roleType);

    void roleRegister(int serverId, String partyName, String roleId, int roleLevel, int power, int roleValue,
                      int getCurrent, int ctime, int vip, int ntime, String friendList, int roleType);

    /**
     * taskFinish takes the same five values; taskProcessing adds total as a sixth.
     */
    void taskStart(int level, String taskId, int completeNum, int status, int taskIndex);

    void taskProcessing(int level, String taskId, int completeNum, int status, int taskIndex, int total);

    void taskFinish(int level, String taskId, int completeNum, int status, int taskIndex);

    /**
     * Same parameters as BillStartUp.initGooglePay, which only logs that the channel has no Google
     * pay.
     */
    void initPay(int serverId, String accessToken, int accountType, String accountName, String openId);

    void setPayListener();

    /**
     * Its twelve parameters match BillStartUp.buy in order; the newer overload inserts
     * roleCreateTime after roleName and adds goodsName at the end.
     */
    @Deprecated
    void launchPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                   int serverId, String roleId, String cpOpenId, String roleName, int roleLevel, int vipLevel, String paymentType);

    void launchPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                   int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel,
                   int vipLevel, String paymentType, String goodsName);

    /**
     * payRequest, paySuccess, payFail and payCancel share one eleven-value list, in which orderId,
     * roleId and price are ints and roleId1 is a String.
     */
    void payRequest(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                    int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power);

    void paySuccess(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                    int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power);

    void payFail(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                 int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power);

    void payCancel(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                   int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power);

    /**
     * Thirteen values; player_level is a String while vip_level is an int.
     */
    void alterCurrency(int serverId, String roleId, String role_name, int vip_level, String player_level, int spent_virtual,
                       int status, int bonus_virtual, int paydist, int abflag, String type, int orderNo, String channel_orderNo);

    void postCrashLog(String crashLog);

    void postErrorLog(String errorLog);

    void operateFinal(int operateType, String operateData);

    /**
     * The deprecated overload below takes a whole URL instead of an activityId and type.
     */
    void goToWeb(String activityId, int type);

    @Deprecated
    void goToWeb(String allUrl);

    /**
     * customizeEvent and adCustomizeEvent each come in a form with eventId alone and one adding
     * eventValue.
     */
    void customizeEvent(int eventId);

    void customizeEvent(int eventId, String eventValue);

    void adCustomizeEvent(int eventId);

    void adCustomizeEvent(int eventId, String eventValue);

    void gotoMarket();

    void setSensorListener();

    void startGravitySensor();

    void startGyroscopeSensor();

    /**
     * Duration in milliseconds, as a long.
     */
    void startVibrate(long millisecond);

    /**
     * Unlike either launchPay, it has no cpOpenId or paymentType.
     */
    @Deprecated
    void showPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                 int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName);

    void restartApp();

    void initMap();

    /**
     * Twelve options as separate values; the map's ACCESS_FINE_LOCATION is already among the
     * permissions CheckPermissionUtils checks.
     */
    void startLocation(int LocationMode, boolean GPSFirst, int HttpTimeOut, int LocationTime, boolean NeedAddress,
                       boolean OnceLocation, boolean LocationCache, int OpenAlwaysScan, boolean SensorEnable,
                       boolean NetEnable, boolean WifiActiveScan, int LockTimeOutS);

    void stopLocation();

    void initPush();

    void setPushListener();

    void initAd();

    void fetchAd(String data);

    void showAd(String data);

    void closeAd(String data);

    String getConfigKeys();

    void setOnShareListener();

    void googleShare(String title, String desc, String route);

    void facebookShare(String title, String route);

    /**
     * Two facebookShare forms, with and without title; googleShare and twitterShare also take
     * desc.
     */
    void facebookShare(String route);

    void twitterShare(String title, String desc, String route);

    void getFriendList();

    void logAchievedLevelEvent(String level);

    void logJoinGroupEvent(String groupType, String serverId, String isFirst);

    void logCompletedTutorialEvent(String guideId, boolean isFirst);

    void logCreateGroupEvent(String groupId, String groupType, String serverId, String isFirst);

    /**
     * price is an int but realCurrencyAmount a double, and serverId and isFirst are strings.
     */
    void logPurchasedEvent(String productId, int price, String serverId, String isFirst, String currencyName, double realCurrencyAmount);

    void setThirdLoginListener();

    void setCreateOrderListener();

    void setObtainSignListener();

    void customizeEventToALiYun(int eventCode, String params);

    void loginThirdAccount(String data);

    /**
     * Fourteen values, with areaId where launchPay has serverId; the overload below takes one data
     * string instead.
     */
    void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                        int areaId, String roleId, String cpOpenId, String cpRoleName, int month, int balance,
                        int bindBalance, String payCallBackUrl, String goodsName);

    void launchPurchase(String data);

    void obtainSign(String controllerId, String data);

    void queryOrder(String productId);

    void commonPayVerify(String params);

    void renewPostCommonPayVerify(String params);

    void getCaptureCompleted(String data);
}
