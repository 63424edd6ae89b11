/*
 * Receives the calls declared by IUnityCall and routes each one to one of three targets. The first
 * is the host MainActivity, which handles listener registration, ads, map setup and the share
 * listener. The second is the UserCenterImpl, MapImpl and PushImpl singletons captured at
 * construction, and the third is the BillStartUp billing entry points. One shared instance comes
 * from getInstance, which binds it to the first Activity given, and every cast of that Activity
 * requires it to be a MainActivity. Login, logout and purchase pick their target at call time from
 * TrackSdkConfig keys and BillStartUp.isJinke. Payment launches first check permissions, record
 * the amount in mRealCurrencyAmount, and then run the billing call on the UI thread; most other
 * methods log a tag and forward their arguments unchanged.
 */
package com.braletor.unityCall;

import android.app.Activity;
import android.text.TextUtils;

import com.braletor.activity.MainActivity;
import com.braletor.engine_common.SdkImpl.MapImpl;
import com.braletor.engine_common.SdkImpl.PushImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.main.Constant;
import com.braletor.utils.CheckPermissionUtils;
import com.braletor.utils.TrackSdkConfig;

public class UnityCallImpl implements IUnityCall {
    /**
     * The one shared instance handed out by getInstance; it stays null until the first call and is
     * assigned nowhere else in this class, so once set it is kept for the rest of the process.
     */
    private static UnityCallImpl unityCall = null;
    /**
     * Set once in the constructor and used for every MainActivity cast, UI-thread dispatch,
     * permission check and context lookup; because the singleton holds it, the first Activity
     * passed to getInstance stays referenced as long as the instance does.
     */
    private Activity activity;
    UserCenterImpl userCenter;
    /**
     * Amount of the latest payment launch that passed the permission check, stored as a double
     * although launchPay receives an int; it reads -1 until the first such launch.
     */
    private double mRealCurrencyAmount = -1;

    /**
     * Returns the value last written by either launchPay overload or setRealCurrencyAmount, or -1
     * if none has run; e.g. after launchPay with an amount of 600 it returns 600.0.
     */
    public double getRealCurrencyAmount() {
        return mRealCurrencyAmount;
    }

    public void setRealCurrencyAmount(double realCurrencyAmount) {
        mRealCurrencyAmount = realCurrencyAmount;
    }

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each building one.
     * The activity argument matters only on the first call; later calls return the existing
     * instance and ignore the Activity they pass.
     */
    public static UnityCallImpl getInstance(Activity activity) {
        if (unityCall == null) {
            synchronized (UnityCallImpl.class) {
                if (unityCall == null) {
                    unityCall = new UnityCallImpl(activity);
                }
            }
        }
        return unityCall;
    }

    private PushImpl mPushImpl;
    private MapImpl mMapImpl;

    /**
     * Captures the three SDK singletons once, so every later forward goes to these same objects
     * instead of looking them up per call.
     */
    public UnityCallImpl(Activity unityPlayerActivity) {
        LogUtils.d("UnityCallImpl--init");
        activity = unityPlayerActivity;
        userCenter = UserCenterImpl.getInstance();
        mMapImpl = MapImpl.getInstance();
        mPushImpl = PushImpl.getInstance();
    }

    /**
     * Like every method here that casts activity, this throws ClassCastException if the Activity
     * given at construction is not a MainActivity.
     */
    @Override
    public void setLoaderListener() {
        LogUtils.d("UnityCallImpl--setLoaderListener");
        ((MainActivity) activity).setLoaderListener();
    }

    @Override
    public void setLoginListener() {
        LogUtils.d("UnityCallImpl--setLoginListener");
        ((MainActivity) activity).setLoginListener();
    }

    @Override
    public void showLogin() {
        LogUtils.d("UnityCallImpl--showLogin");
        // checkPermission yields a hint text when something is missing; TextUtils.isEmpty treats
        // both null and "" as no hint, so login proceeds, otherwise the activity shows the hint
        // and no login flow starts.
        String hint = CheckPermissionUtils.checkPermission(activity);
        if (!TextUtils.isEmpty(hint)) {
            ((MainActivity) activity).showLoginErrorWithoutPermission(hint);
            return;
        }
        // Comparing with "1".equals(...) means a null lookup result simply counts as not set
        // instead of throwing.
        String isSingleChannel = TrackSdkConfig.getInstance().get("single");
        // Routing example: with isJinke false, single "0" and channel_type "1" the user center
        // shows login; with single "0" and channel_type "2" BillStartUp.showLogin runs instead.
        if (BillStartUp.isJinke || "1".equals(isSingleChannel)) {
            userCenter.showLogin(activity);
        }
        // 多渠道
        else {
            LogUtils.d("BillStartUp--showLogin");
            String channelType = TrackSdkConfig.getInstance().get("channel_type");
            if ("1".equals(channelType)) {
                userCenter.showLogin(activity);
            } else {
                BillStartUp.showLogin();
            }
        }
    }

    @Override
    public void showPermissions() {
        LogUtils.d("UnityCallImpl--showPermissions");
        userCenter.showPermissions(activity);
    }

    @Override
    public String getPhoneMessages() {
        LogUtils.d("UnityCallImpl--getPhoneMessages");
        // Returns the user center's string directly; nothing is cached here, so each call asks
        // again.
        return userCenter.getPhoneMessages();
    }

    @Override
    public void logout() {
        LogUtils.d("UnityCallImpl--logout");
        // Routed as showLogin routes login: a multi-channel build with channel_type "1" logs out
        // of the user center too.
        String isSingleChannel = TrackSdkConfig.getInstance().get("single");
        // One combined condition replaces showLogin's nested branches; if any of the three checks
        // is true, logout goes to the user center, and only a build where all three are false
        // reaches BillStartUp.logout.
        if (BillStartUp.isJinke || "1".equals(isSingleChannel)
                || "1".equals(TrackSdkConfig.getInstance().get("channel_type"))) {
            userCenter.logout();
        } else {
            LogUtils.d("BillStartUp--logout");
            BillStartUp.logout();
        }
    }

    @Override
    public String getPhoneNotchInfo() {
        LogUtils.d("UnityCallImpl--getPhoneNotchInfo");
        return userCenter.getPhoneNotchInfo();
    }

    @Override
    public void stepStart(int loginStep, String custom, int gameTypeStep) {
        LogUtils.d("UnityCallImpl--stepStart");
        // Forwarded unchanged; this layer does not track whether stepStart and stepEnd calls are
        // balanced or carry matching step numbers.
        userCenter.stepStart(loginStep, custom, gameTypeStep);
    }

    @Override
    public void stepEnd(int loginStep, String custom, int gameTypeStep) {
        LogUtils.d("UnityCallImpl--stepEnd");
        userCenter.stepEnd(loginStep, custom, gameTypeStep);
    }

    @Override
    public void accountAuthToGameTime() {
        LogUtils.d("UnityCallImpl--accountAuthToGameTime");
        userCenter.accountAuthToGameTime();
    }

    @Override
    public void roleLogin(int serverId, String partyName, String roleId, int roleLevel, int power, int roleValue,
        int getCurrent, int ctime, int vip, int ntime, String friendList, int roleType) {
        LogUtils.d("UnityCallImpl--roleLogin");
        // All twelve role fields pass through in declared order; roleRegister below forwards the
        // identical set, so the two differ only in which user-center method receives them.
        userCenter.roleLogin(serverId, partyName, roleId, roleLevel, power, roleValue, getCurrent, ctime, vip, ntime, friendList, roleType);
    }

    @Override
    public void roleRegister(int serverId, String partyName, String roleId, int roleLevel, int power, int roleValue, int getCurrent,
                             int ctime, int vip, int ntime, String friendList, int roleType) {
        LogUtils.d("UnityCallImpl--roleRegister");
        userCenter.roleRegister(serverId, partyName, roleId, roleLevel, power, roleValue, getCurrent, ctime, vip, ntime, friendList, roleType);
    }

    @Override
    public void taskStart(int level, String taskId, int completeNum, int status, int taskIndex) {
        LogUtils.d("UnityCallImpl--taskStart");
        userCenter.taskStart(level, taskId, completeNum, status, taskIndex);
    }

    @Override
    public void taskProcessing(int level, String taskId, int completeNum, int status, int taskIndex, int total) {
        LogUtils.d("UnityCallImpl--taskProcessing");
        userCenter.taskProcessing(level, taskId, completeNum, status, taskIndex, total);
    }

    @Override
    public void taskFinish(int level, String taskId, int completeNum, int status, int taskIndex) {
        LogUtils.d("UnityCallImpl--taskFinish");
        userCenter.taskFinish(level, taskId, completeNum, status, taskIndex);
    }

    @Override
    public void initPay(final int serverId, final String accessToken, final int accountType, final String accountName,
        final String openId) {
        LogUtils.d("UnityCallImpl--initPay");
        // Billing setup is posted to the UI thread, so initPay returns before initGooglePay runs;
        // the parameters are final because the anonymous Runnable captures them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillStartUp.initGooglePay(serverId, accessToken, accountType, accountName, openId);
            }
        });
    }

    @Override
    public void setPayListener()
    {
        LogUtils.d("UnityCallImpl--setPayListener");
        ((MainActivity) activity).setPayListener();
    }

    @Override
    @Deprecated
    public void launchPay(final String iapId, final String cpOrderId, final String extraParams, final int realCurrencyAmount,
                          final String realCurrencyType, final int serverId, final String roleId, final String cpOpenId, final String roleName, final int roleLevel, final int vipLevel, final String paymentType) {
        // The permission check runs before anything is recorded: on a non-empty hint the activity
        // shows the pay error and neither mRealCurrencyAmount nor BillStartUp is touched.
        String hint = CheckPermissionUtils.checkPermission(activity);
        if (!TextUtils.isEmpty(hint)) {
            ((MainActivity) activity).showPayErrorWithoutPermission(hint);
            return;
        }
        // The int amount widens to double here; e.g. 600 is stored as 600.0 and is readable
        // through getRealCurrencyAmount before the posted purchase starts.
        setRealCurrencyAmount(realCurrencyAmount);
        LogUtils.d("UnityCallImpl--launchPay");
        // BillStartUp.buy runs later on the UI thread, so this method returns before the purchase
        // flow begins.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillStartUp.buy(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleLevel, vipLevel, paymentType);
            }
        });
    }


    /**
     * Its parameters are not declared final; the anonymous Runnable can still read them because
     * none is reassigned, and adding any assignment would stop this from compiling.
     */
    @Override
    public void launchPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount,
        String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime,
        int roleLevel, int vipLevel, String paymentType, String goodsName) {
        String hint = CheckPermissionUtils.checkPermission(activity);
        if (!TextUtils.isEmpty(hint)) {
            ((MainActivity) activity).showPayErrorWithoutPermission(hint);
            return;
        }
        setRealCurrencyAmount(realCurrencyAmount);
        LogUtils.d("UnityCallImpl--new--launchPay");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //当前计费方式：极客SDK、第三方sdk、谷歌sdk、运营商等等
                String lib = TrackSdkConfig.getInstance().get("lib_billing_reflex_class_name");
                // With no billing class configured, nothing is launched and no error is reported
                // from here, though the amount has already been recorded above.
                if (!TextUtils.isEmpty(lib)) {
                    // Only the exact, case-sensitive name "BlackPurchaseManager" selects the
                    // user-center purchase, whose twelve arguments leave out cpOpenId and
                    // paymentType; any other non-empty name takes the third-party path.
                    if (lib.equals("BlackPurchaseManager")) { // 黑曜计费
                        LogUtils.d("user center pay");
                        userCenter.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount,
                            realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
                    } else { // 谷歌或者三方计费
                        LogUtils.d("third party channel pay " + goodsName);
                        // The create-order listener is registered on MainActivity before the
                        // purchase is launched, so it is already in place when the order flow
                        // begins.
                        setCreateOrderListener();
                        // Goes through this class's fourteen-argument launchPurchase, whose
                        // arguments match by position: roleCreateTime fills month, roleLevel
                        // balance, vipLevel bindBalance and paymentType payCallBackUrl.
                        launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount,
                            realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType, goodsName);
                    }
                }
            }
        });
    }

    @Override
    public void payRequest(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                           int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power) {
        LogUtils.d("UnityCallImpl--unityPayRequest");
        // payRequest, paySuccess, payFail and payCancel share one parameter list and forward it
        // unchanged; roleId arrives as an int and roleId1 as a string, and both are passed on.
        userCenter.payRequest(serverId, partyName, orderId, roleId, price, productName, realCurrencyAmount, realCurrencyType, gameRole, roleId1, power);
    }

    @Override
    public void paySuccess(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                           int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power) {
        LogUtils.d("UnityCallImpl--paySuccess");
        userCenter.paySuccess(serverId, partyName, orderId, roleId, price, productName, realCurrencyAmount, realCurrencyType, gameRole, roleId1, power);
    }

    @Override
    public void payFail(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                        int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power) {
        userCenter.payFail(serverId, partyName, orderId, roleId, price, productName, realCurrencyAmount, realCurrencyType, gameRole, roleId1, power);
    }

    @Override
    public void payCancel(int serverId, String partyName, int orderId, int roleId, int price, String productName,
                          int realCurrencyAmount, String realCurrencyType, String gameRole, String roleId1, int power) {
        LogUtils.d("UnityCallImpl--payCancel");
        userCenter.payCancel(serverId, partyName, orderId, roleId, price, productName, realCurrencyAmount, realCurrencyType, gameRole, roleId1, power);
    }

    @Override
    public void alterCurrency(int serverId, String roleId, String role_name, int vip_level, String player_level, int spent_virtual, int status, int bonus_virtual, int paydist, int abflag, String type, int orderNo, String channel_orderNo) {
        LogUtils.d("UnityCallImpl--alterCurrency");
        userCenter.alterCurrency(serverId, roleId, role_name, vip_level, player_level, spent_virtual, status, bonus_virtual, paydist, abflag, type, orderNo, channel_orderNo);
    }

    @Override
    public void postCrashLog(final String crashLog) {
        LogUtils.d("UnityCallImpl--postCrashLog");
        userCenter.postCrashLog(crashLog);
    }

    @Override
    public void postErrorLog(final String errorLog) {
        LogUtils.d("UnityCallImpl--postErrorLog");
        // Besides the debug tag, the full error text is written to the info log before being
        // handed to the user center.
        LogUtils.i("Error Log : " + errorLog);
        userCenter.postErrorLog(errorLog);
    }

    @Override
    public void operateFinal(int operateType, String operateData) {
        LogUtils.d("UnityCallImpl--operateFinal");
        userCenter.operateFinal(operateType, operateData);
    }

    @Override
    public void goToWeb(String activityId, int type) {
        LogUtils.d("UnityCallImpl--goToWeb");
        userCenter.goToWeb(activityId, type);
    }

    @Override
    @Deprecated
    public void goToWeb(String allUrl) {
        LogUtils.d("UnityCallImpl--goToWeb");
        // The single-URL form reuses the two-argument user-center goToWeb, passing the whole URL
        // in the activityId slot with the fixed type 100.
        int defaultWebType = 100;
        userCenter.goToWeb(allUrl, defaultWebType);
    }

    @Override
    public void customizeEvent(int eventId) {
        LogUtils.d("UnityCallImpl--customizeEvent");
        // The one-argument form calls the user center's one-argument overload rather than
        // supplying a default eventValue here.
        userCenter.customizeEvent(eventId);
    }
    @Override
    public void customizeEvent(int eventId, String eventValue) {
        LogUtils.d("UnityCallImpl--customizeEvent: ");
        userCenter.customizeEvent(eventId, eventValue);
    }

    @Override
    public void adCustomizeEvent(int eventId) {
        LogUtils.d("UnityCallImpl--adCustomizeEvent");
        userCenter.adCustomizeEvent(eventId);
    }
    @Override
    public void adCustomizeEvent(int eventId, String eventValue) {
        LogUtils.d("UnityCallImpl--adCustomizeEvent");
        userCenter.adCustomizeEvent(eventId, eventValue);
    }

    @Override
    public void gotoMarket() {
        LogUtils.d("UnityCallImpl--gotoMarket");
        userCenter.gotoMarket();
    }

    @Override
    public void setSensorListener() {
        ((MainActivity) activity).setSensorListener();
    }

    @Override
    public void startGravitySensor() {
        LogUtils.d("UnityCallImpl--startGravitySensor");
        userCenter.startGravitySensor();
    }

    @Override
    public void startGyroscopeSensor() {
        LogUtils.d("UnityCallImpl--startGyroscopeSensor");
        userCenter.startGyroscopeSensor();
    }

    @Override
    public void startVibrate(long millisecond) {
        LogUtils.d("UnityCallImpl--startVibrate");
        userCenter.startVibrate(millisecond);
    }

    @Override
    @Deprecated
    public void showPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                        int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        // Always uses the user-center purchase directly, with no permission check, no UI-thread
        // posting and no write to mRealCurrencyAmount.
        LogUtils.d("UnityCallImpl--showPay");
        userCenter.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    @Override
    public void restartApp() {
        LogUtils.d("UnityCallImpl--restartApp");
        userCenter.restartApp();
    }

    /**
     * 初始化地图
     */
    @Override
    public void initMap() {
        ((MainActivity) activity).initMap();
    }

    /**
     * 开始定位
     * @param LocationMode
     * @param GPSFirst
     * @param HttpTimeOut
     * @param LocationTime
     * @param NeedAddress
     * @param OnceLocation
     * @param LocationCache
     * @param OpenAlwaysScan
     * @param SensorEnable
     * @param NetEnable
     * @param WifiActiveScan
     * @param LockTimeOutS
     */
    @Override
    public void startLocation(int LocationMode, boolean GPSFirst, int HttpTimeOut, int LocationTime,
        boolean NeedAddress, boolean OnceLocation, boolean LocationCache, int OpenAlwaysScan, boolean SensorEnable,
        boolean NetEnable, boolean WifiActiveScan, int LockTimeOutS) {
        LogUtils.d("UnityCallImpl--startLocation");
        // All twelve location options go in declaration order to the MapImpl captured at
        // construction; no value is checked or defaulted here.
        mMapImpl.startLocation(LocationMode, GPSFirst, HttpTimeOut, LocationTime, NeedAddress, OnceLocation, LocationCache, OpenAlwaysScan, SensorEnable, NetEnable, WifiActiveScan, LockTimeOutS);
    }

    /**
     * 停止定位
     */
    @Override
    public void stopLocation() {
        LogUtils.d("UnityCallImpl--stopLocation");
        mMapImpl.stopLocation();
    }

    @Override
    public void initPush() {
        LogUtils.d("UnityCallImpl--initPush");
        // Passes the application context rather than the activity, so the push component receives
        // a context not tied to this activity's lifecycle.
        mPushImpl.initPush(activity.getApplicationContext());
    }

    @Override
    public void setPushListener() {
        LogUtils.d("UnityCallImpl--setPushListener");
        ((MainActivity) activity).setPushListener();
    }

    @Override
    public void initAd() {
        LogUtils.d("UnityCallImpl--initAd");
        ((MainActivity) activity).initAd();
    }

    @Override
    public void fetchAd(String data) {
        LogUtils.d("UnityCallImpl--fetchAd");
        ((MainActivity) activity).fetchAd(data);
    }

    @Override
    public void showAd(String data) {
        LogUtils.d("UnityCallImpl--showAd");
        ((MainActivity) activity).showAd(data);
    }

    @Override
    public void closeAd(String data) {
        LogUtils.d("UnityCallImpl--closeAd");
        ((MainActivity) activity).closeAd(data);
    }

    public void fetchBannerAd() {
        // Banner, interstitial and reward ad calls forward to MainActivity on the calling thread;
        // nothing here posts them to the UI thread.
        LogUtils.d("UnityCallImpl--fetchBanner");
        ((MainActivity) activity).fetchBannerAd();
    }

    public void isShowBannerAd(boolean isShow) {
        LogUtils.d("UnityCallImpl--isShowBannerAd");
        ((MainActivity)activity).isShowBannerAd(isShow);
    }

    /**
     * The three showBannerAd overloads differ only in how placement is given: by pixel size, by
     * gravity plus four margins, or by a single location value.
     */
    public void showBannerAd(int widthPix, int heightPix) {
        LogUtils.d("UnityCallImpl--showBannerAd");
        ((MainActivity) activity).showBannerAd(widthPix, heightPix);
    }

    public void showBannerAd(int gravity, int topMargin, int leftMargin, int rightMargin, int bottomMargin) {
        LogUtils.d("UnityCallImpl--showBannerAd");
        ((MainActivity) activity).showBannerAd(gravity, topMargin, leftMargin, rightMargin, bottomMargin);
    }

    public void showBannerAd(int location) {
        LogUtils.d("UnityCallImpl--showBannerAd");
        ((MainActivity) activity).showBannerAd(location);
    }

    public void fetchInterAd() {
        LogUtils.d("UnityCallImpl--fetchInter");
        ((MainActivity) activity).fetchInterAd();
    }

    public void showInterAd() {
        LogUtils.d("UnityCallImpl--showInterAd");
        ((MainActivity) activity).showInterAd();
    }

    public void fetchRewardAd() {
        LogUtils.d("UnityCallImpl--fetchReward");
        ((MainActivity) activity).fetchRewardAd();
    }

    public void showRewardAd() {
        LogUtils.d("UnityCallImpl--showReward");
        ((MainActivity) activity).showRewardAd();
    }

    @Override
    public String getConfigKeys() {
        LogUtils.d("UnityCallImpl--getConfigKeys");
        // Answered from TrackSdkConfig directly, without going through the user center or the
        // activity.
        return TrackSdkConfig.getInstance().getConfigKeys();
    }

    @Override
    public void setOnShareListener() {
        // The share listener is set through MainActivity's setForeignShareListener, while the
        // share requests below go to the user center.
        LogUtils.d("UnityCallImpl--setOnShareListener");
        ((MainActivity) activity).setForeignShareListener();
    }

    @Override
    public void googleShare(String title, String desc, String route) {
        LogUtils.d("UnityCallImpl--googleShare");
        userCenter.googleShare(title, desc, route);
    }

    @Override
    public void facebookShare(String title, String route) {
        LogUtils.d("UnityCallImpl--facebookShare2");
        userCenter.facebookShare(title, route);
    }

    @Override
    public void facebookShare(String route) {
        LogUtils.d("UnityCallImpl--facebookShare1");
        userCenter.facebookShare(route);
    }

    @Override
    public void twitterShare(String title, String desc, String route) {
        LogUtils.d("UnityCallImpl--twitterShare");
        userCenter.twitterShare(title, desc, route);
    }

    @Override
    public void getFriendList() {
        LogUtils.d("UnityCallImpl--getFriendList");
        ((MainActivity) activity).getFriendList();
    }

    @Override
    public void logAchievedLevelEvent(String level) {
        LogUtils.d("UnityCallImpl--logAchievedLevelEvent");
        userCenter.logAchievedLevelEvent(level);
    }

    @Override
    public void logJoinGroupEvent(String groupType, String serverId, String isFirst) {
        LogUtils.d("UnityCallImpl--logJoinGroupEvent");
        userCenter.logJoinGroupEvent(groupType, serverId, isFirst);
    }

    @Override
    public void logCompletedTutorialEvent(String guideId, boolean isFirst) {
        LogUtils.d("UnityCallImpl--logCompletedTutorialEvent");
        userCenter.logCompletedTutorialEvent(guideId, isFirst);
    }

    @Override
    public void logCreateGroupEvent(String groupId, String groupType, String serverId, String isFirst) {
        LogUtils.d("UnityCallImpl--logCreateGroupEvent");
        userCenter.logCreateGroupEvent(groupId, groupType, serverId, isFirst);
    }

    @Override
    public void logPurchasedEvent(String productId, int price, String serverId, String isFirst, String currencyName, double realCurrencyAmount) {
        LogUtils.d("UnityCallImpl--logPurchasedEvent");
        // Unlike the payment methods, the amount here arrives as a double and is forwarded
        // unchanged.
        userCenter.logPurchasedEvent(productId, price, serverId, isFirst, currencyName, realCurrencyAmount);
    }

    @Override
    public void setThirdLoginListener() {
        LogUtils.d("UnityCallImpl--setThirdLoginListener");
        ((MainActivity) activity).setThirdLoginListener();
    }

    @Override
    public void setCreateOrderListener() {
        // Also called by launchPay's third-party branch just before each purchase, so it may run
        // once per purchase in addition to any direct call.
        LogUtils.d("UnityCallImpl--setCreateOrderListener");
        ((MainActivity) activity).setCreateOrderListener();
    }

    @Override
    public void setObtainSignListener() {
        LogUtils.d("UnityCallImpl--setObtainSignListener");
        ((MainActivity) activity).setObtainSignListener();
    }

    /**
     * 上报事件到阿里云
     * @param eventCode
     * @param params
     */
    @Override
    public void customizeEventToALiYun(int eventCode, String params) {
        userCenter.customizeEventToALiYun(eventCode, params);
    }

    /**
     * 登录第三方服务
     * @param data
     */
    @Override
    public void loginThirdAccount(String data) {
        LogUtils.d("UnityCallImpl--loginThirdAccount");
        userCenter.loginThirdAccount(data);
    }

    /**
     * 统一拉起支付接口
     * @param iapId
     * @param cpOrderId
     * @param extraParams
     * @param realCurrencyAmount
     * @param realCurrencyType
     * @param areaId
     * @param roleId
     * @param cpOpenId
     * @param cpRoleName
     * @param month
     * @param balance
     * @param bindBalance
     * @param payCallBackUrl
     * @param goodsName
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount,
        String realCurrencyType, int areaId, String roleId, String cpOpenId, String cpRoleName, int month,
        int balance, int bindBalance, String payCallBackUrl, String goodsName) {
        // Forwards all fourteen values in order; when reached from launchPay's third-party branch
        // it runs on the UI thread inside that Runnable.
        userCenter.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType,
            areaId, roleId, cpOpenId, cpRoleName, month, balance, bindBalance, payCallBackUrl, goodsName);
    }

    /**
     * 统一拉起支付接口
     * @param data
     */
    @Override
    public void launchPurchase(String data) {
        LogUtils.d("UnityCallImpl--launchPurchase");
        // Takes the whole purchase as one string and leaves its parsing to the user center.
        userCenter.launchPurchase(data);
    }

    /**
     * 获取签名
     * @param controllerId
     * @param data
     */
    @Override
    public void obtainSign(String controllerId, String data) {
        LogUtils.d("UnityCallImpl--obtainSign");
        userCenter.obtainSign(controllerId, data);
    }

    /**
     * 查询订单
     * @param productId
     */
    @Override
    public void queryOrder(String productId) {
        LogUtils.d("UnityCallImpl--queryOrder");
        userCenter.queryOrder(productId);
    }

    /**
     * 通用支付后端验证
     * @param params
     */
    @Override
    public void commonPayVerify(String params) {
        LogUtils.d("UnityCallImpl--commonPayVerify");
        userCenter.commonPayVerify(params);
    }

    /**
     * 重新提交通用支付验证
     * @param params
     */
    @Override
    public void renewPostCommonPayVerify(String params) {
        LogUtils.d("UnityCallImpl--renewPostCommonPayVerify");
        userCenter.renewPostCommonPayVerify(params);
    }

    /**
     * 返回截屏完成事件
     * @param data
     */
    @Override
    public void getCaptureCompleted(String data) {
        LogUtils.d("UnityCallImpl--getCaptureCompleted:");
        // The event payload is the path held in MainActivity's static captureScreenFilePath, read
        // at the moment the event is posted.
        EventBus.getInstance().postEvent(Constant.EVENTID.CAPTURE_SCREEN, MainActivity.captureScreenFilePath);
    }
}
