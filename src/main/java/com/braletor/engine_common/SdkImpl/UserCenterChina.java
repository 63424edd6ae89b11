/*
 * Adapts the IUserCenter contract to a plugin that is loaded at run time. init starts the load,
 * almost every call is passed straight to a static LoadClass method, and the plugin's answers come
 * back through handlePluginMessage, which picks a listener by msg.what. The result of the load is
 * kept in mLoadEnded and mLoadSuccess, so a loader listener hears it whether it was set before or
 * after the load ended. runPendingCalls replays deferred calls with mActivity, which stays null
 * until onCreate has run. Only the load state is guarded by the instance lock; the listener fields
 * are plain fields.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.braletor.engine_common.listener.ICreateOrderListener;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.IObtainSignListener;
import com.braletor.engine_common.listener.IPayListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.listener.IUserCenter;
import com.braletor.engine_common.utils.LogUtils;
import com.quanorix.Initialization;
import com.quanorix.LoadClass;
import com.quanorix.LoaderListener;
import com.quanorix.PluginLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local user centre: it loads the plugin through PluginLoader, forwards each call to it through
 * LoadClass, and hands the plugin's answers (Initialization.mainHandler) to the listeners set here.
 */
public class UserCenterChina implements IUserCenter {
    /**
     * The single shared instance, created on first use by getInstance.
     */
    private static UserCenterChina userCenterChina;

    /**
     * The activity given to onCreate. The calls recorded in Initialization before the plugin loaded
     * run with it once the load has succeeded.
     */
    private Activity mActivity;
    /**
     * Told of the load result by tellLoaderListener; only the latest one set is kept.
     */
    private ILoaderLister mLoaderListener;
    /**
     * Separates "still loading" from "failed": mLoadSuccess is meaningful only once this is true.
     */
    private boolean mLoadEnded = false;
    private boolean mLoadSuccess = false;
    /**
     * Each answer kind has one listener slot. A set call replaces the previous listener, and a
     * null slot makes handlePluginMessage drop that kind of answer.
     */
    private ILoginListener mLoginListener;
    private IPayListener mPayListener;
    private IThirdLoginListener mThirdLoginListener;
    private ICreateOrderListener mCreateOrderListener;
    private IObtainSignListener mObtainSignListener;
    private ISensorListener mSensorListener;

    /**
     * All callers share one instance, so the listeners and the load state are process-wide.
     */
    public static UserCenterChina getInstance() {
        if (userCenterChina == null) {
            synchronized (UserCenterChina.class) {
                if (userCenterChina == null) {
                    userCenterChina = new UserCenterChina();
                }
            }
        }
        return userCenterChina;
    }

    /**
     * Starts loading the plugin. PluginLoader loads once per process, so a second init only
     * replaces the listener.
     */
    @Override
    public void init(Context context) {
        LogUtils.d("UserCenterChina--init");
        PluginLoader pluginLoader = PluginLoader.getInstance(context);
        // The listener is registered before start, so it is already in place when the load begins.
        pluginLoader.setLoaderListener(new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                LogUtils.d("UserCenterChina--onLoadSuccess");
                // The deferred calls run before onLoadEnd, so the plugin has seen them before the
                // loader listener's onSuccess lets the caller go on.
                runPendingCalls();
                onLoadEnd(true);
            }

            @Override
            public void onLoadFail() {
                LogUtils.d("UserCenterChina--onLoadFail");
                // A failure is remembered too, so a listener set later still hears onFail.
                onLoadEnd(false);
            }
        });
        pluginLoader.start();
    }

    /**
     * Runs, in lifecycle order, what LoadClass recorded while the plugin was not loaded.
     */
    private void runPendingCalls() {
        // Each flag is cleared before its call, so a second run of this method does not repeat
        // that call.
        if (Initialization.isRunOnCreate) {
            Initialization.isRunOnCreate = false;
            LoadClass.onActivityCreate(mActivity);
        }
        if (Initialization.isShowPermissions) {
            Initialization.isShowPermissions = false;
            LoadClass.showPermissions(mActivity);
        }
        if (Initialization.isRunOnResume) {
            Initialization.isRunOnResume = false;
            LoadClass.onActivityResume();
        }
        if (Initialization.isShowLogin) {
            Initialization.isShowLogin = false;
            LoadClass.showLogin(mActivity);
        }
    }

    /**
     * This shares the instance lock with setLoaderListener, so a listener set while the load is
     * ending is told once rather than missed: whichever method runs second sees the other's write.
     */
    private synchronized void onLoadEnd(boolean success) {
        mLoadEnded = true;
        mLoadSuccess = success;
        tellLoaderListener();
    }

    /**
     * A listener set after the load has ended hears the result at once.
     */
    @Override
    public synchronized void setLoaderListener(ILoaderLister loaderListener) {
        mLoaderListener = loaderListener;
        if (mLoadEnded) {
            tellLoaderListener();
        }
    }

    /**
     * This runs only under the instance lock. With no listener set, nothing is reported now; the
     * stored result is delivered when one is set.
     */
    private void tellLoaderListener() {
        if (mLoaderListener == null) {
            return;
        }
        if (mLoadSuccess) {
            mLoaderListener.onSuccess();
        } else {
            mLoaderListener.onFail();
        }
    }

    /**
     * Called on the main thread for each answer of the plugin; see Initialization for the codes.
     * An answer whose listener is not set is dropped.
     */
    public void handlePluginMessage(Message msg) {
        // arg1 carries the code and obj the text. An obj that is neither a String nor null throws
        // ClassCastException here, before any listener is called.
        int code = msg.arg1;
        String message = (String) msg.obj;
        LogUtils.d("UserCenterChina--handlePluginMessage:" + msg.what + "," + code);
        // Each case checks only its own listener. GRAVITY and GYROSCOPE pass only the text and
        // ignore the code. For example, a PAY_CANCEL with arg1 3 reaches mPayListener.onCancel(3,
        // text).
        switch (msg.what) {
            case Initialization.LOGIN_SUCCESS:
                if (mLoginListener != null) loginSuccess(code, message);
                break;
            case Initialization.LOGOUT_SUCCESS:
                if (mLoginListener != null) mLoginListener.onLogoutSuccess();
                break;
            case Initialization.LOGIN_ERROR:
                if (mLoginListener != null) mLoginListener.onError(code, message);
                break;
            case Initialization.PAY_SUCCESS:
                if (mPayListener != null) mPayListener.onSuccess(code, message);
                break;
            case Initialization.PAY_FAIL:
                if (mPayListener != null) mPayListener.onFail(code, message);
                break;
            case Initialization.PAY_CANCEL:
                if (mPayListener != null) mPayListener.onCancel(code, message);
                break;
            case Initialization.PAY_PROCESSING:
                if (mPayListener != null) mPayListener.onProcessing(code, message);
                break;
            case Initialization.THIRD_LOGIN_SUCCESS:
                if (mThirdLoginListener != null) mThirdLoginListener.onSuccess(code, message);
                break;
            case Initialization.THIRD_LOGIN_FAIL:
                if (mThirdLoginListener != null) mThirdLoginListener.onFail(code, message);
                break;
            case Initialization.CREATE_ORDER_SUCCESS:
                if (mCreateOrderListener != null) mCreateOrderListener.onSuccess(code, message);
                break;
            case Initialization.CREATE_ORDER_FAIL:
                if (mCreateOrderListener != null) mCreateOrderListener.onFail(code, message);
                break;
            case Initialization.SIGN_SUCCESS:
                if (mObtainSignListener != null) mObtainSignListener.onSuccess(code, message);
                break;
            case Initialization.SIGN_FAIL:
                if (mObtainSignListener != null) mObtainSignListener.onFail(code, message);
                break;
            case Initialization.GRAVITY:
                if (mSensorListener != null) mSensorListener.onGravity(message);
                break;
            case Initialization.GYROSCOPE:
                if (mSensorListener != null) mSensorListener.onGyroscope(message);
                break;
            // A what value not listed is ignored.
            default:
                break;
        }
    }

    /**
     * The account JSON holds mode, account_name, account_type, open_id, access_token and user_id;
     * a missing key gives "" (0 for account_type). A message that is not JSON is a login error.
     */
    private void loginSuccess(int code, String message) {
        // For example, {"mode":"guest","user_id":"42"} gives onLoginSuccess("guest", "", 0, "",
        // "", "42"), with user_id filling the last argument.
        try {
            JSONObject account = new JSONObject(message);
            mLoginListener.onLoginSuccess(account.optString("mode"), account.optString("account_name"),
                    account.optInt("account_type"), account.optString("open_id"),
                    account.optString("access_token"), account.optString("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            // The listener gets the unparsed text with the plugin's code, so it can still see what
            // came back.
            mLoginListener.onError(code, message);
        }
    }

    /**
     * runPendingCalls replays a pending showLogin with mActivity, not with the activity passed
     * here.
     */
    @Override
    public void showLogin(Activity activity) {
        LoadClass.showLogin(activity);
    }

    @Override
    public void showPermissions(Activity activity) {
        LoadClass.showPermissions(activity);
    }

    @Override
    public void logout() {
        LoadClass.logout();
    }

    /**
     * These setters only store the listener. Setting null silences that answer kind without
     * touching the plugin.
     */
    @Override
    public void setLoginListener(ILoginListener loginListener) {
        mLoginListener = loginListener;
    }

    @Override
    public void setPayListener(IPayListener payListener) {
        mPayListener = payListener;
    }

    @Override
    public void setThirdLoginListener(IThirdLoginListener thirdLoginListener) {
        mThirdLoginListener = thirdLoginListener;
    }

    @Override
    public void setCreateOrderListener(ICreateOrderListener createOrderListener) {
        mCreateOrderListener = createOrderListener;
    }

    @Override
    public void setObtainSignListener(IObtainSignListener obtainSignListener) {
        mObtainSignListener = obtainSignListener;
    }

    @Override
    public void setSensorListener(ISensorListener sensorListener) {
        mSensorListener = sensorListener;
    }

    /**
     * The varargs array is handed on as it is; neither this class nor the interface fixes a count
     * or types for it.
     */
    @Override
    public void roleLogin(Object... objects) {
        LoadClass.roleLogin(objects);
    }

    @Override
    public void roleRegister(Object... objects) {
        LoadClass.roleRegister(objects);
    }

    @Override
    public void payRequest(Object... objects) {
        LoadClass.payRequest(objects);
    }

    @Override
    public void paySuccess(Object... objects) {
        LoadClass.paySuccess(objects);
    }

    @Override
    public void payFail(Object... objects) {
        LoadClass.payFail(objects);
    }

    @Override
    public void payCancel(Object... objects) {
        LoadClass.payCancel(objects);
    }

    @Override
    public void alterCurrency(Object... objects) {
        LoadClass.alterCurrency(objects);
    }

    /**
     * Some LoadClass names differ from the interface names: stepStart goes to startStep, stepEnd
     * to finishStep, and accountAuthToGameTime to accountAuth.
     */
    @Override
    public void stepStart(Object... objects) {
        LoadClass.startStep(objects);
    }

    @Override
    public void stepEnd(Object... objects) {
        LoadClass.finishStep(objects);
    }

    @Override
    public void accountAuthToGameTime() {
        LoadClass.accountAuth();
    }

    /**
     * Likewise taskStart, taskProcessing and taskFinish go to startTask, processingTask and
     * finishTask.
     */
    @Override
    public void taskStart(Object... objects) {
        LoadClass.startTask(objects);
    }

    @Override
    public void taskProcessing(Object... objects) {
        LoadClass.processingTask(objects);
    }

    @Override
    public void taskFinish(Object... objects) {
        LoadClass.finishTask(objects);
    }

    @Override
    public void postCrashLog(Object... objects) {
        LoadClass.postCrashLog(objects);
    }

    @Override
    public void postErrorLog(Object... objects) {
        LoadClass.postErrorLog(objects);
    }

    @Override
    public void operateFinal(Object... objects) {
        LoadClass.operateFinal(objects);
    }

    @Override
    public void customizeEvent(Object... objects) {
        LoadClass.customizeEvent(objects);
    }

    @Override
    public void adCustomizeEvent(Object... objects) {
        LoadClass.adCustomizeEvent(objects);
    }

    @Override
    public void customizeEventToALiYun(Object... objects) {
        LoadClass.customizeEventToALiYun(objects);
    }

    @Override
    public void addThirdUser(int accountType, String account, String password, String sdkAccount, String sdkToken, String sdkMessages, String extra1, String extra2) {
        LoadClass.addThirdUser(accountType, account, password, sdkAccount, sdkToken, sdkMessages, extra1, extra2);
    }

    /**
     * The value comes from LoadClass on every call; nothing is cached here.
     */
    @Override
    public String getPhoneNotchInfo() {
        return LoadClass.getPhoneNotchInfo();
    }

    @Override
    public String getPhoneMessages() {
        return LoadClass.getPhoneMessages();
    }

    @Override
    public void goToWeb(String url, int direction) {
        LoadClass.goToWeb(url, direction);
    }

    @Override
    public void gotoMarket() {
        LoadClass.gotoMarket();
    }

    @Override
    public void restartApp() {
        LoadClass.restartApp();
    }

    @Override
    public void startGyroscopeSensor() {
        LoadClass.startGyroscopeSensor();
    }

    @Override
    public void startGravitySensor() {
        LoadClass.startGravitySensor();
    }

    @Override
    public void startVibrate(long vibrateTime) {
        LoadClass.startVibrate(vibrateTime);
    }

    @Override
    public void loginThirdAccount(String data) {
        LoadClass.loginThirdAccount(data);
    }

    /**
     * Each launchPurchase overload goes to the LoadClass overload with the same parameter list.
     * The second one adds userId and attach.
     */
    @Override
    public void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, int roleLevel, int gold, int combat, String callback_url) {
        LoadClass.launchPurchase(orderId, goodsId, goodsName, quantity, currencyType, money, extension, serverId, roleLevel, gold, combat, callback_url);
    }

    @Override
    public void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, String userId, int level, int gold, int combat, String attach, String url) {
        LoadClass.launchPurchase(orderId, goodsId, goodsName, quantity, currencyType, money, extension, serverId, userId, level, gold, combat, attach, url);
    }

    @Override
    public void launchPurchase(String orderInfo) {
        LoadClass.launchPurchase(orderInfo);
    }

    /**
     * Sign results reach mObtainSignListener only through the SIGN_SUCCESS and SIGN_FAIL cases of
     * handlePluginMessage.
     */
    @Override
    public void obtainSign(String secretKey, String userInfo) {
        LoadClass.obtainSign(secretKey, userInfo);
    }

    @Override
    public void commonPayVerify(String json) {
        LoadClass.commonPayVerify(json);
    }

    @Override
    public void queryOrder(String orderNo) {
        LoadClass.queryOrder(orderNo);
    }

    @Override
    public void renewPostCommonPayVerify(String certifyInfo) {
        LoadClass.renewPostCommonPayVerify(certifyInfo);
    }

    /**
     * The activity is kept for the calls that wait for the plugin (see runPendingCalls).
     */
    public void onCreate(Activity activity) {
        // The activity is stored before the call, so runPendingCalls has it even if the load ends
        // while this runs.
        mActivity = activity;
        LoadClass.onActivityCreate(activity);
    }

    /**
     * The activity argument is unused, because LoadClass.onActivityResume takes none; onPause is
     * the same.
     */
    public void onResume(Activity activity) {
        LoadClass.onActivityResume();
    }

    public void onPause(Activity activity) {
        LoadClass.onActivityPause();
    }

    /**
     * These lifecycle calls are only forwarded. Of the lifecycle calls, runPendingCalls replays
     * only onCreate and onResume.
     */
    public void onStop() {
        LoadClass.onActivityStop();
    }

    public void onDestroy() {
        LoadClass.onActivityDestroy();
    }

    public void onRestart() {
        LoadClass.onActivityRestart();
    }
}
