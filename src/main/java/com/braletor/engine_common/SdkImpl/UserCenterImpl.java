/*
 * Routes login, payment, event, sharing, sensor and lifecycle calls from the game to one of two
 * backend singletons, chosen once from the "UserCenterSdk" configuration key. getInstance builds
 * the single UserCenterImpl. Its field initializer reads the key, and the constructor then fetches
 * only the matching backend: UserCenterChina for "local" or UserCenterForeign for "foreign". Each
 * forwarding method logs its name and switches on that same string, so the backend field it
 * touches is always the one the constructor filled. Any other value, "false" included, turns the
 * forwarding methods into logged no-ops, and the two string-returning methods then give an empty
 * string.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braletor.engine_common.listener.ICreateOrderListener;
import com.braletor.engine_common.listener.IFacebook;
import com.braletor.engine_common.listener.IGameFriendsListener;
import com.braletor.engine_common.listener.ILifeCycle;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.IObtainSignListener;
import com.braletor.engine_common.listener.IPayListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IShareListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.listener.IUserCenter;
import com.braletor.engine_common.listener.IUserCenterShare;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

/**
 * One dispatch pattern serves all four interfaces. Many methods handle only one backend mode, so a
 * call that works under "local" may quietly do nothing under "foreign", and the reverse. In that
 * case the debug log line is the only sign the method ran.
 */
public class UserCenterImpl implements
        IUserCenter,
        ILifeCycle,
        IUserCenterShare,
        IFacebook {
    /**
     * Sole instance, published by getInstance. Because it is volatile, a thread that sees it
     * non-null also sees the fully built object, and the unlocked first check in getInstance
     * depends on that.
     */
    private static volatile UserCenterImpl userCenter;

    /**
     * Set only when userCenterSdk is "foreign" and null otherwise, which is why every use of it
     * sits under a FOREIGH case.
     */
    private UserCenterForeign userCenterForeign;
    /**
     * Set only when userCenterSdk is "local". Every use sits under a LOCAL case, so this null
     * field is never dereferenced in other modes.
     */
    private UserCenterChina   userCenterChina;

    /**
     * Read from SdkConfig while the instance is built, before the constructor body runs, and never
     * reassigned in this class. The constructor's choice of backend and every later dispatch all
     * come from this one value, so they cannot disagree. The value must be non-null, because a
     * Java switch on a null String throws NullPointerException, starting in the constructor.
     */
    private String userCenterSdk = SdkConfig.getInstance().getKey("UserCenterSdk");

    /**
     * A String switch compares these mode strings with equals, so matching is case-sensitive. For
     * example, "Local" or "FOREIGN" matches no case, falls to default, and leaves both backends
     * null.
     */
    private static final String LOCAL  = "local";
    private static final String FOREIGH = "foreign";
    /**
     * "false" has its own case in most switches, but it behaves exactly like default: nothing is
     * created and nothing is forwarded.
     */
    private static final String FALSE = "false";


    /**
     * Private, so getInstance is the only way to get an instance. It logs the configured mode,
     * then fetches exactly one backend singleton. For example, a value of "foreign" sets
     * userCenterForeign and leaves userCenterChina null.
     */
    private UserCenterImpl() {
        LogUtils.d("UserCenterImpl--" + "userCenterSdk:" + userCenterSdk);
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina = UserCenterChina.getInstance();
                break;
            case FOREIGH:
                userCenterForeign = UserCenterForeign.getInstance();
                break;
            case FALSE:
                break;
            default:
                break;
        }

    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists.
     * The second check, inside the lock, stops two threads that both saw null from each building
     * an instance.
     */
    public static UserCenterImpl getInstance() {
        if (userCenter == null) {
            synchronized (UserCenterImpl.class) {
                if (userCenter == null) {
                    // The first successful call is the moment the mode is read from SdkConfig. A
                    // later change to that configuration has no effect on the instance already
                    // built.
                    userCenter = new UserCenterImpl();
                }
            }
        }
        return userCenter;
    }

    /**
     * Passes the context to the chosen backend's init, and does nothing when there is no backend.
     * This class keeps no flag of its own recording whether init has run.
     */
    @Override
    public void init(Context context) {
        LogUtils.d("UserCenterImpl--" + "init");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.init(context);
                break;
            case FOREIGH:
                userCenterForeign.init(context);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the loader listener to whichever backend exists. With no backend the listener is
     * dropped; it is not stored here for later use.
     */
    @Override
    public void setLoaderListener(ILoaderLister loaderListener) {
        LogUtils.d("UserCenterImpl--" + "setLoaderListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setLoaderListener(loaderListener);
                break;
            case FOREIGH:
                userCenterForeign.setLoaderListener(loaderListener);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Hands the activity to the active backend's showLogin. In disabled mode nothing is shown, and
     * this class produces no login callback.
     */
    @Override
    public void showLogin(Activity activity) {
        LogUtils.d("UserCenterImpl--" + "showLogin");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.showLogin(activity);
                break;
            case FOREIGH:
                userCenterForeign.showLogin(activity);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Passing the varargs array straight on gives the backend the caller's arguments in the same
     * order and count. This class never inspects them.
     */
    @Override
    public void roleLogin(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "roleLogin");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.roleLogin(objects);
                break;
            case FOREIGH:
                userCenterForeign.roleLogin(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Same pass-through as roleLogin, sent to the backend's roleRegister.
     */
    @Override
    public void roleRegister(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "roleRegister");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.roleRegister(objects);
                break;
            case FOREIGH:
                userCenterForeign.roleRegister(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Sharing setup exists only for the foreign backend: the switch has a FOREIGH case alone, so
     * under "local" this just logs. The share methods, the broadcast-receiver method and the
     * share-listener method below have the same single-case shape.
     */
    @Override
    public void shareInit(final Activity activity) {
        LogUtils.d("UserCenterImpl--" + "shareInit");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.shareInit(activity);
                break;
        }
    }

    /**
     * Foreign-only. Forwards type, image path and title in the order received.
     */
    @Override
    public void googleShare(String type, String imagePath, String title) {
        LogUtils.d("UserCenterImpl--" + "googleShare");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.googleShare(type, imagePath, title);
                break;
        }
    }

    /**
     * Both facebookShare overloads would log the same name, so the suffixes 2 and 1 tell them
     * apart. This overload forwards the url and description to the foreign backend only.
     */
    @Override
    public void facebookShare(String url, String des) {
        LogUtils.d("UserCenterImpl--" + "facebookShare2");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.facebookShare(url, des);
                break;
        }
    }

    /**
     * Single-argument overload, logged with suffix 1. Foreign-only, like its sibling.
     */
    @Override
    public void facebookShare(String url) {
        LogUtils.d("UserCenterImpl--" + "facebookShare1");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.facebookShare(url);
                break;
        }
    }

    /**
     * Foreign-only. Note the argument order is description, content, then image path, unlike
     * googleShare's type, path, title.
     */
    @Override
    public void twitterShare(String des, String content, String imagePath) {
        LogUtils.d("UserCenterImpl--" + "twitterShare");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.twitterShare(des, content, imagePath);
                break;
        }
    }

    /**
     * Forwards activity results to the foreign backend only. The no-argument onActivityResult
     * further down is a separate empty method, so result data reaches a backend only through this
     * overload and only in "foreign" mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("UserCenterImpl--" + "onActivityResult3");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Foreign-only. Under "local", this class unregisters nothing.
     */
    @Override
    public void unregisterBroadrecevicer() {
        LogUtils.d("UserCenterImpl--" + "unregisterBroadrecevicer");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.unregisterBroadrecevicer();
                break;
        }
    }

    /**
     * The share listener reaches only the foreign backend. Under "local" it is dropped without
     * being stored.
     */
    @Override
    public void setOnShareListener(IShareListener onShareListener) {
        LogUtils.d("UserCenterImpl--" + "setOnShareListener");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.setOnShareListener(onShareListener);
                break;
        }
    }

    /**
     * Logs "gamePayRequest" rather than the method name, so search the log for that text. Forwards
     * to either backend.
     */
    @Override
    public void payRequest(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "gamePayRequest");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.payRequest(objects);
                break;
            case FOREIGH:
                userCenterForeign.payRequest(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * paySuccess, payFail and payCancel each relay the caller's outcome arguments to the active
     * backend. This class keeps no payment state between these calls.
     */
    @Override
    public void paySuccess(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "paySuccess");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.paySuccess(objects);
                break;
            case FOREIGH:
                userCenterForeign.paySuccess(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Same forwarding as paySuccess. This class does not check that a request preceded the
     * failure.
     */
    @Override
    public void payFail(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "payFail");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.payFail(objects);
                break;
            case FOREIGH:
                userCenterForeign.payFail(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Same forwarding as paySuccess, for a cancelled payment.
     */
    @Override
    public void payCancel(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "payCancel");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.payCancel(objects);
                break;
            case FOREIGH:
                userCenterForeign.payCancel(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Arguments pass through untouched to the active backend's alterCurrency.
     */
    @Override
    public void alterCurrency(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "alterCurrency");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.alterCurrency(objects);
                break;
            case FOREIGH:
                userCenterForeign.alterCurrency(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Unlike setPayListener below, this reaches both backends.
     */
    @Override
    public void setLoginListener(ILoginListener loginListener) {
        LogUtils.d("UserCenterImpl--" + "setLoginListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setLoginListener(loginListener);
                break;
            case FOREIGH:
                userCenterForeign.setLoginListener(loginListener);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * There is only a LOCAL case, so under "foreign" the pay listener is neither forwarded nor
     * kept, and nothing from the foreign backend reaches a listener set through this method.
     */
    @Override
    public void setPayListener(IPayListener payListener) {
        LogUtils.d("UserCenterImpl--" + "setPayListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setPayListener(payListener);
                break;
        }
    }

    @Override
    public String getPhoneNotchInfo() {
        LogUtils.d("UserCenterImpl--" + "getPhoneNotchInfo");
        // Preset so that the disabled or an unrecognised mode returns "" from this method. A
        // backend's own return value is passed back exactly as given.
        String resultName = "";
        switch (userCenterSdk){
            case LOCAL:
                resultName = userCenterChina.getPhoneNotchInfo();
                break;
            case FOREIGH:
                resultName = userCenterForeign.getPhoneNotchInfo();
                break;
            case FALSE:
                break;
            default:
                break;
        }
        return resultName;
    }

    /**
     * Passes the activity to the backend's showPermissions. In disabled mode no permission prompt
     * comes from here.
     */
    @Override
    public void showPermissions(Activity activity) {
        LogUtils.d("UserCenterImpl--" + "showPermissions");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.showPermissions(activity);
                break;
            case FOREIGH:
                userCenterForeign.showPermissions(activity);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public String getPhoneMessages() {
        LogUtils.d("UserCenterImpl--" + "getPhoneMessages");
        // Same preset-then-overwrite pattern as getPhoneNotchInfo: the backend's string, or ""
        // when there is no backend.
        String resultName = "";
        switch (userCenterSdk){
            case LOCAL:
                resultName = userCenterChina.getPhoneMessages();
                break;
            case FOREIGH:
                resultName = userCenterForeign.getPhoneMessages();
                break;
            case FALSE:
                break;
            default:
                break;
        }
        return resultName;
    }

    /**
     * Forwards logout. This class holds no session of its own to clear.
     */
    @Override
    public void logout() {
        LogUtils.d("UserCenterImpl--" + "logout");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.logout();
                break;
            case FOREIGH:
                userCenterForeign.logout();
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * stepStart and stepEnd each forward their varargs unchanged. This class does not pair a start
     * with its end.
     */
    @Override
    public void stepStart(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "stepStart");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.stepStart(objects);
                break;
            case FOREIGH:
                userCenterForeign.stepStart(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public void stepEnd(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "stepEnd");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.stepEnd(objects);
                break;
            case FOREIGH:
                userCenterForeign.stepEnd(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Takes no arguments and only forwards the call. Any result must come back through the
     * backend's own callbacks.
     */
    @Override
    public void accountAuthToGameTime() {
        LogUtils.d("UserCenterImpl--" + "accountAuthToGameTime");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.accountAuthToGameTime();
                break;
            case FOREIGH:
                userCenterForeign.accountAuthToGameTime();
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * taskStart, taskProcessing and taskFinish forward their varargs as given. This class imposes
     * no order between them.
     */
    @Override
    public void taskStart(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "taskStart");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.taskStart(objects);
                break;
            case FOREIGH:
                userCenterForeign.taskStart(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public void taskProcessing(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "taskProcessing");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.taskProcessing(objects);
                break;
            case FOREIGH:
                userCenterForeign.taskProcessing(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public void taskFinish(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "taskFinish");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.taskFinish(objects);
                break;
            case FOREIGH:
                userCenterForeign.taskFinish(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Crash and error logs are relayed as raw varargs. Under the disabled mode they are not sent
     * anywhere and not kept.
     */
    @Override
    public void postCrashLog(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "postCrashLog");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.postCrashLog(objects);
                break;
            case FOREIGH:
                userCenterForeign.postCrashLog(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public void postErrorLog(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "postErrorLog");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.postErrorLog(objects);
                break;
            case FOREIGH:
                userCenterForeign.postErrorLog(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Plain varargs pass-through to the active backend.
     */
    @Override
    public void operateFinal(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "operateFinal");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.operateFinal(objects);
                break;
            case FOREIGH:
                userCenterForeign.operateFinal(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * The url and direction pass unchanged. This class checks neither the url nor the range of
     * direction.
     */
    @Override
    public void goToWeb(String url, int direction) {
        LogUtils.d("UserCenterImpl--" + "goToWeb");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.goToWeb(url,direction);
                break;
            case FOREIGH:
                userCenterForeign.goToWeb(url,direction);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * customizeEvent, adCustomizeEvent and customizeEventToALiYun share one shape: the log line,
     * then the varargs forwarded to the same-named backend method.
     */
    @Override
    public void customizeEvent(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "customizeEvent");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.customizeEvent(objects);
                break;
            case FOREIGH:
                userCenterForeign.customizeEvent(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public void adCustomizeEvent(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "adCustomizeEvent");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.adCustomizeEvent(objects);
                break;
            case FOREIGH:
                userCenterForeign.adCustomizeEvent(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    @Override
    public void customizeEventToALiYun(Object... objects) {
        LogUtils.d("UserCenterImpl--" + "customizeEventToALiYun");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.customizeEventToALiYun(objects);
                break;
            case FOREIGH:
                userCenterForeign.customizeEventToALiYun(objects);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * The eight arguments are forwarded by position. The backends' parameter order must match
     * exactly, because swapping two of the adjacent String arguments would still compile.
     */
    @Override
    public void addThirdUser(int accountType, String account, String password, String sdkAccount, String sdkToken, String sdkMessages, String extra1, String extra2) {
        LogUtils.d("UserCenterImpl--" + "addThirdUser");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.addThirdUser(accountType,account,password,sdkAccount,sdkToken,sdkMessages,extra1,extra2);
                break;
            case FOREIGH:
                userCenterForeign.addThirdUser(accountType,account,password,sdkAccount,sdkToken,sdkMessages,extra1,extra2);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to the backend's gotoMarket, with no arguments.
     */
    @Override
    public void gotoMarket() {
        LogUtils.d("UserCenterImpl--" + "gotoMarket");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.gotoMarket();
                break;
            case FOREIGH:
                userCenterForeign.gotoMarket();
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Has LOCAL and FOREIGH cases but no FALSE or default case. That changes nothing, because an
     * unmatched String switch simply does nothing. The gyroscope, gravity, vibrate and restartApp
     * methods that follow have the same shape.
     */
    @Override
    public void setSensorListener(ISensorListener sensorListener) {
        LogUtils.d("UserCenterImpl--" + "setSensorListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setSensorListener(sensorListener);
                break;
            case FOREIGH:
                userCenterForeign.setSensorListener(sensorListener);
                break;
        }
    }

    @Override
    public void startGyroscopeSensor() {
        LogUtils.d("UserCenterImpl--" + "startGyroscopeSensor");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.startGyroscopeSensor();
                break;
            case FOREIGH:
                userCenterForeign.startGyroscopeSensor();
                break;
        }
    }

    @Override
    public void startGravitySensor() {
        LogUtils.d("UserCenterImpl--" + "startGravitySensor");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.startGravitySensor();
                break;
            case FOREIGH:
                userCenterForeign.startGravitySensor();
                break;
        }
    }

    /**
     * vibrateTime is passed as given. This class does no range check, so zero or a negative value
     * goes straight to the backend.
     */
    @Override
    public void startVibrate(long vibrateTime) {
        LogUtils.d("UserCenterImpl--" + "startVibrate");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.startVibrate(vibrateTime);
                break;
            case FOREIGH:
                userCenterForeign.startVibrate(vibrateTime);
                break;
        }
    }

    /**
     * There are three launchPurchase overloads, and this twelve-argument one is the only one both
     * backends receive. All three log the same text, so the log does not show which overload ran.
     * Arguments go by position, so the int run quantity, money, roleLevel, gold and combat must
     * line up with the backend's order.
     */
    @Override
    public void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, int roleLevel, int gold, int combat, String callback_url) {
        LogUtils.d("UserCenterImpl--" + "launchPurchase");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.launchPurchase(orderId,goodsId,goodsName,quantity,currencyType,money,extension,serverId,roleLevel,gold,combat,callback_url);
                break;
            case FOREIGH:
                userCenterForeign.launchPurchase(orderId,goodsId,goodsName,quantity,currencyType,money,extension,serverId,roleLevel,gold,combat,callback_url);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the restart request. This singleton and its chosen mode are unchanged by the call
     * here.
     */
    @Override
    public void restartApp() {
        LogUtils.d("UserCenterImpl--" + "restartApp");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.restartApp();
                break;
            case FOREIGH:
                userCenterForeign.restartApp();
                break;
        }
    }

    /**
     * ILifeCycle hooks: onCreate, onResume and onPause pass the activity to the backend, while
     * onStop, onDestroy and onRestart take no arguments.
     */
    @Override
    public void onCreate(Activity activity) {
        LogUtils.d("UserCenterImpl--" + "onCreate");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.onCreate(activity);
                break;
            case FOREIGH:
                userCenterForeign.onCreate(activity);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Empty, so start events reach neither backend, unlike resume and pause.
     */
    @Override
    public void onStart() {

    }

    /**
     * Forwards the resuming activity to the active backend.
     */
    @Override
    public void onResume(Activity activity) {
        LogUtils.d("UserCenterImpl--" + "onResume");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.onResume(activity);
                break;
            case FOREIGH:
                userCenterForeign.onResume(activity);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Empty no-argument overload. Result data reaches a backend only through the three-argument
     * onActivityResult above.
     */
    @Override
    public void onActivityResult() {

    }

    /**
     * Forwards the pausing activity to the active backend.
     */
    @Override
    public void onPause(Activity activity) {
        LogUtils.d("UserCenterImpl--" + "onPause");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.onPause(activity);
                break;
            case FOREIGH:
                userCenterForeign.onPause(activity);
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Forwards stop with no arguments.
     */
    @Override
    public void onStop() {
        LogUtils.d("UserCenterImpl--" + "onStop");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.onStop();
                break;
            case FOREIGH:
                userCenterForeign.onStop();
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Forwards teardown but keeps the singleton and its backend reference, so a later getInstance
     * returns the same object in the same mode.
     */
    @Override
    public void onDestroy() {
        LogUtils.d("UserCenterImpl--" + "onDestroy");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.onDestroy();
                break;
            case FOREIGH:
                userCenterForeign.onDestroy();
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Forwards restart to the backend.
     */
    @Override
    public void onRestart() {
        LogUtils.d("UserCenterImpl--" + "onRestart");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.onRestart();
                break;
            case FOREIGH:
                userCenterForeign.onRestart();
                break;
            case FALSE:
                break;
            default:
                break;
        }
    }

    /**
     * Empty. New intents are not forwarded to either backend.
     */
    @Override
    public void onNewIntent() {

    }

    /**
     * Always returns false, without logging and without asking either backend.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Empty. No saved state is passed to a backend.
     */
    @Override
    public void onSaveInstanceState() {

    }

    /**
     * The IFacebook methods from here to logPurchasedEvent dispatch only to the foreign backend.
     * Under "local" each one logs its name and returns.
     */
    @Override
    public void logEvent(String eventName) {
        LogUtils.d("UserCenterImpl--" + "logEvent");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logEvent(eventName);
                break;
        }
    }

    /**
     * The price and currency code pass through as given. Price is a double here, unlike the int
     * money of launchPurchase.
     */
    @Override
    public void logPurchase(double price, String currency) {
        LogUtils.d("UserCenterImpl--" + "logPurchase");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logPurchase(price,currency);
                break;
        }
    }

    /**
     * Under "local" or the disabled mode this class never calls the listener, so a caller waiting
     * on it gets no callback.
     */
    @Override
    public void getFriendList(IGameFriendsListener listener) {
        LogUtils.d("UserCenterImpl--" + "getFriendList");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.getFriendList(listener);
                break;
        }
    }

    /**
     * Group id, name and source are forwarded to the foreign backend in that order.
     */
    @Override
    public void logJoinGroupEvent(String groupID, String name, String source) {
        LogUtils.d("UserCenterImpl--" + "logJoinGroupEvent");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logJoinGroupEvent(groupID, name, source);
                break;
        }
    }

    /**
     * Foreign-only. The success flag is passed through unchanged.
     */
    @Override
    public void logCompletedTutorialEvent(String name, boolean success) {
        LogUtils.d("UserCenterImpl--" + "logCompletedTutorialEvent");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logCompletedTutorialEvent(name, success);
                break;
        }
    }

    /**
     * The level arrives as a String and is forwarded as is.
     */
    @Override
    public void logAchievedLevelEvent(String level) {
        LogUtils.d("UserCenterImpl--" + "logAchievedLevelEvent");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logAchievedLevelEvent(level);
                break;
        }
    }

    /**
     * Parameter order here is name, groupId, source, nickName, which differs from
     * logJoinGroupEvent's id-first order.
     */
    @Override
    public void logCreateGroupEvent(String name, String groupId, String source, String nickName) {
        LogUtils.d("UserCenterImpl--" + "logCreateGroupEvent");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logCreateGroupEvent(name, groupId, source, nickName);
                break;
        }
    }

    /**
     * payTpe is forwarded as spelled. Money is a double here, and state and extension are opaque
     * strings to this class.
     */
    @Override
    public void logPurchasedEvent(String orderID, int payTpe, String currencyType, String state, String extension, double money) {
        LogUtils.d("UserCenterImpl--" + "logPurchasedEvent");
        switch (userCenterSdk){
            case FOREIGH:
                userCenterForeign.logPurchasedEvent(orderID, payTpe, currencyType, state, extension, money);
                break;
        }
    }

    /**
     * From here to the end, each method has only a LOCAL case. Under "foreign" they all just log.
     * This listener is dropped in that mode.
     */
    @Override
    public void setThirdLoginListener(IThirdLoginListener thirdLoginListener) {
        LogUtils.d("UserCenterImpl--" + "setThirdLoginListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setThirdLoginListener(thirdLoginListener);
                break;
        }
    }

    /**
     * Local-only. The order-creation listener is not kept when another mode is active.
     */
    @Override
    public void setCreateOrderListener(ICreateOrderListener createOrderListener) {
        LogUtils.d("UserCenterImpl--" + "setCreateOrderListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setCreateOrderListener(createOrderListener);
                break;
        }
    }

    /**
     * Local-only. Under other modes no sign result reaches the listener through this class.
     */
    @Override
    public void setObtainSignListener(IObtainSignListener obtainSignListener) {
        LogUtils.d("UserCenterImpl--" + "setObtainSignListener");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.setObtainSignListener(obtainSignListener);
                break;
        }
    }

    /**
     * The data string goes to the local backend unparsed.
     */
    @Override
    public void loginThirdAccount(String data) {
        LogUtils.d("UserCenterImpl--" + "loginThirdAccount");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.loginThirdAccount(data);
                break;
        }
    }

    /**
     * Adds userId and attach, and uses level in place of roleLevel. Only the local backend
     * receives this overload, so under "foreign" it does nothing beyond logging.
     */
    @Override
    public void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, String userId, int level, int gold, int combat, String attach, String url) {
        LogUtils.d("UserCenterImpl--" + "launchPurchase");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.launchPurchase(orderId,goodsId,goodsName,quantity,currencyType,money,extension,serverId,userId,level,gold,combat,attach,url);
                break;
        }
    }

    /**
     * The order is a single string passed to the local backend unparsed. Local-only, like the
     * fourteen-argument overload.
     */
    @Override
    public void launchPurchase(String orderInfo) {
        LogUtils.d("UserCenterImpl--" + "launchPurchase");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.launchPurchase(orderInfo);
                break;
        }
    }

    /**
     * secretKey and userInfo pass straight through, and only the method name is logged, not their
     * values.
     */
    @Override
    public void obtainSign(String secretKey, String userInfo) {
        LogUtils.d("UserCenterImpl--" + "obtainSign");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.obtainSign(secretKey,userInfo);
                break;
        }
    }

    /**
     * The JSON text is forwarded unparsed to the local backend.
     */
    @Override
    public void commonPayVerify(String json) {
        LogUtils.d("UserCenterImpl--" + "commonPayVerify");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.commonPayVerify(json);
                break;
        }
    }

    /**
     * Forwards the order number to the local backend. Any result comes back through the backend's
     * own callbacks.
     */
    @Override
    public void queryOrder(String orderNo) {
        LogUtils.d("UserCenterImpl--" + "queryOrder");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.queryOrder(orderNo);
                break;
        }
    }

    /**
     * Local-only pass-through of certifyInfo. Under "foreign" or the disabled mode the call only
     * logs.
     */
    @Override
    public void renewPostCommonPayVerify(String certifyInfo) {
        LogUtils.d("UserCenterImpl--" + "renewPostCommonPayVerify");
        switch (userCenterSdk){
            case LOCAL:
                userCenterChina.renewPostCommonPayVerify(certifyInfo);
                break;
        }
    }
}
