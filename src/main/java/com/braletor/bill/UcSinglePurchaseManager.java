/*
 * Connects the game's shared purchase flow (CommonPurchase) to the UCGameSdk single-player payment
 * SDK. initSdk reads the numeric game id from PlatformConfig, registers an annotated event
 * receiver and starts SDK init. The receiver sets isInited, retries failed inits, and turns SDK
 * pay and exit events into EventBus posts, pay-listener calls or process exit. onEvent handles the
 * other direction: a created-order event starts payment, a back press opens the SDK exit dialog,
 * and main-activity destruction unregisters the receiver. mOrderId, order, hasInformed and
 * exitFlag carry state from a request to its later SDK callback.
 */
package com.braletor.bill;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.CommonPurchase;
import com.braletor.lib_billing.common.bean.Order;
import com.braletor.lib_billing.common.bean.UserInfo;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.lib_billing.common.util.GetPhoneInfoUtil;
import com.braletor.lib_billing.common.util.JsonUtils;
import com.braletor.lib_billing.common.util.PhoneInfo;
import com.braletor.lib_billing.common.util.ScreenUtils;
import com.braletor.main.Constant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UcSinglePurchaseManager extends CommonPurchase {

    /**
     * Raw id string from config; gameId holds its parsed value and stays 0 if parsing never
     * succeeds.
     */
    private static String GAME_ID = "";
    private static int gameId = 0;//游戏id
    public static boolean isInited = false;//是否初始化完毕
    private String mOrderId;
    private static UserInfo sUserInfo;//用户信息
    private Order order;
    private boolean exitFlag = false;
    /**
     * Reset at the start of each payment and set by the first success callback, so repeated
     * success events for one order are forwarded once; volatile so a write on one thread is seen
     * by callback code on another.
     */
    private volatile boolean hasInformed = false;
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    @Override
    public String[] getPermissions() {
        return permissions;
    }

    @Override
    public void initSdk(Activity activity) {
        super.initSdk(activity);

        LogUtils.i("UcSinglePurchaseManager--initSdk");
        Log.i("LogUtils", "UcSinglePurchaseManager--initSdk");
        try {
            GAME_ID = PlatformConfig.getInstance().get("uc_you_game_id");
            // Integer.valueOf throws NumberFormatException for a missing, empty or non-numeric
            // config value; it is caught below and init carries on with gameId unchanged.
            gameId = Integer.valueOf(GAME_ID);

            LogUtils.i("UcSinglePurchaseManager--initSdk，gameId: " + gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The receiver is registered before initUCSDK so it is in place when the SDK reports the
        // init result through events 1 and 2.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        initUCSDK();
    }

    private void initUCSDK() {
        LogUtils.i("UcSinglePurchaseManager--initUCSDK");
        ParamInfo gameParamInfo = new ParamInfo();
        gameParamInfo.setGameId(gameId);
        // The orientation passed to the SDK follows the activity's screen orientation at the
        // moment init runs.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(mActivity, sdkParams);
        } catch (AliLackActivityException e) {
            LogUtils.i("UcSinglePurchaseManager--ucInit exception: " + e.toString());
        }
    }


    private SDKEventReceiver receiver = new SDKEventReceiver() {
        //初始化成功
        @Subscribe(event = 1)
        private void onInitSucc() {
            // Payment requests check this flag and are refused with a toast until it is true.
            isInited = true;
            LogUtils.i("UC SDK init success");
            Log.i("LogUtils", "UC SDK init success");
        }

        //初始化失败
        @Subscribe(event = 2)
        private void onInitFailed(String msg) {
            LogUtils.i("UC SDK init fail ： " + msg);
            Log.i("LogUtils", "UC SDK init fail ： " + msg);
            isInited = false;
            if (mActivity != null) {
                // Each failure event posts one more initUCSDK call to the UI thread, and isInited
                // stays false until event 1 arrives.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("UcSinglePurchaseManager--onInitFailed，init again");
                        initUCSDK();
                    }
                });
            }
        }

        @Subscribe(event = 7)
        private void onPaySucc(Bundle msg) {
            // Only the first success after payUc9youSingle reset the flag is handled; later
            // duplicates return here.
            if(hasInformed) {
                return ;
            }
            LogUtils.i("UC pay callback success ");
            Log.i("LogUtils", "UC pay callback success ");
            msg.putString("result", "00");
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("jk_order_id", mOrderId);
            // Success is not reported to mPayListener here: the order id saved by payUc9youSingle
            // is posted as jk_order_id with THIRD_QUERY_ORDER for a listener of that event to
            // check the order.
            EventBus.getInstance().postEvent(Constant.EVENTID.THIRD_QUERY_ORDER, maps);
            hasInformed = true;
        }

        @Subscribe(event = 8)
        private void onPayFail(String msg) {
            LogUtils.i("UC pay fail ：" + msg);
            Log.i("LogUtils", "UC pay fail ：" + msg);
            // order is the last one parsed in onEvent; a failure that comes before any order was
            // created, or with no listener set, is only logged.
            if (mPayListener != null && order != null) {
                String result = getPayMessage(order.iapId, order.orderId, Constant.FAIL, "支付失败");

                mPayListener.payFail(result);
            }
        }


        @Subscribe(event = 15)
        private void onExit(String msg) {
            LogUtils.i("exit success ： ");
            if (platformListener != null) {
                // The listener hears of the exit before exitApp sends the app to the home screen
                // and ends the process.
                platformListener.onExitGameSuccess();
            }
            exitApp();
            exitFlag = false;
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            LogUtils.i("exit cancel ： ");
            if (platformListener != null) {
                platformListener.onExitGameCanceled();
            }
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("UcSinglePurchaseManager--onExitCanceled");
                        // Clearing the flag lets the next back press open the exit dialog again.
                        exitFlag = false;
                    }
                });
            }
        }
    };

    @Override
    public void onEvent(int eventType, Object params) {
        super.onEvent(eventType, params);
        switch (eventType) {
            case 1010: { // platform info
                LogUtils.d("UcSinglePurchaseManager--PLATFORM_INFO ");
                // params must be a JSON object string with a data object holding accountId; a
                // missing key throws JSONException, which is caught and printed, leaving the
                // account id unchanged.
                if (!TextUtils.isEmpty(params.toString())) {
                    JSONObject sourceJson = null;
                    try {
                        sourceJson = new JSONObject(params.toString());

                        if (sourceJson.getJSONObject("data") != null) {
                            sUserInfo.platform_info.data.setAccountId(sourceJson.getJSONObject("data").getString("accountId"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case -6: // main activity destroyed
                LogUtils.i("UcSinglePurchaseManager--MAIN_ACTIVITY_ON_DESTROY");
                // Unregistering on destroy stops SDK events from reaching this receiver, whose
                // handlers use mActivity.
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
                break;
            case Constant.EVENTID.THIRD_CREATE_ORDER_SUCCESS: // order created, start UC payment
                Log.i("LogUtils", "调起UC支付");
                // An order created before SDK init succeeded is dropped after the toast, and the
                // purchase has to be started again.
                if (!isInited) {
                    Toast.makeText(mActivity, "SDK未初始化完毕,请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a JSON string of an Order starts payment; params of any other type are
                // ignored.
                if (params instanceof String) {
                    LogUtils.d("UcSinglePurchaseManager--THIRD_CREATE_ORDER_SUCCESS === ");
                    order = JsonUtils.fromJson(params.toString(), Order.class);

                    payUc9youSingle(order);
                }

                break;
            case -10: { // back pressed in main activity
                LogUtils.i("UcSinglePurchaseManager--MAIN_ACTIVITY_ON_BACK_PRESSED");
                // exitFlag blocks repeated back presses while an exit dialog is pending;
                // onExitCanceled clears it.
                if (!exitFlag) {
                    exitFlag = true;
                    quit();
                }
            }
            break;
        }

    }

    /**
     * Returns true when an exit call was posted to the UI thread, and false when there is no
     * activity to post to.
     */
    public boolean quit() {
        LogUtils.i("UcSinglePurchaseManager--quit");
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            });
            return true;
        }
        return false;
    }

    public void exit() {
        try {
            LogUtils.i("UcSinglePurchaseManager--exit");
            UCGameSdk.defaultSdk().exit(mActivity, null);

        } catch (AliLackActivityException e) {
            LogUtils.i("LOGIN_ERROR : INIT_ERROR " + e.getMessage());
            e.printStackTrace();
        } catch (AliNotInitException e) {
            LogUtils.i("LOGIN_ERROR : Activity is null " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void exitApp() {
        LogUtils.i("UcSinglePurchaseManager--exitApp");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mActivity != null) {
            mActivity.startActivity(intent);
        }
        // killProcess with myPid ends this app's own process right after the home screen is
        // requested.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected void payUc9youSingle(Order order) {
        // mOrderId and the hasInformed reset must be set here, before pay is called, because
        // onPaySucc reads both.
        mOrderId = order.orderId;
        LogUtils.d("UcSinglePurchaseManager--pay:");
        hasInformed = false;
        GetPhoneInfoUtil.getPhoneInfoByReflect(mActivity.getApplication());
        final SDKParams data = new SDKParams();
        data.put("app_name", PhoneInfo.getAppPkg());
        data.put("product_name", order.getGoodsName());// 商品的名称
        // The amount is held in hundredths and converted with a double divide: 600 becomes "6.0"
        // and 599 becomes "5.99".
        data.put("order_amount", String.valueOf(order.realCurrencyAmount / 100.0));// 商品的总金额
        // The notify address ends with the app id and the platform id from PlatformConfig as path
        // segments.
        data.put("notify_url", "https://api.paygate.example/v1/commonServer/ucSingle/verifyOrder/" + PlatformConfig.getInstance().getAppId() + "/" + PlatformConfig.getInstance().getPlatformId());
        data.put("attach_info", "acmegames");
        // cp_order_id ties the SDK payment to the order id from the created order.
        data.put("cp_order_id", order.orderId);// 订单ID
        // 调用支付
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    UCGameSdk.defaultSdk().pay(mActivity, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d("UcSinglePurchaseManager charge failed - Exception: " + e.toString() + "\n");
                }
            }
        });
    }
}
