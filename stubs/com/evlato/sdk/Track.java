// Stand-in for the maker's sign-in, billing and tracking SDK in the plugin file: guest sign-in, unpaid billing, device calls through Android, tracking calls logged.
package com.evlato.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.evlato.sdk.utils.LogUtils;
import com.quanorix.Initialization;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Answers go to the host's handler given to init, with the codes of com.quanorix.Initialization.
 */
public class Track {
    /**
     * Only a test sets this: payments, order queries and pay verifications then answer paid.
     */
    public static boolean sPaid = false;
    private static final int CODE_OK = 0;
    private static final int CODE_FAIL = 1;
    private static final int GUEST_ACCOUNT_TYPE = 0;
    private static final int THIRD_ACCOUNT_TYPE = 11;
    private static final int REQUEST_PERMISSIONS = 2000;

    private static Track sInstance;
    private static Context sContext;
    private static Handler sHandler;
    private static Activity sActivity;
    private static int sOrderCount = 0;

    public static void init(Context context, Handler handler) {
        sContext = context;
        sHandler = handler;
        sInstance = new Track();
        LogUtils.d("init");
    }

    private static void send(int what, int code, String message) {
        Message.obtain(sHandler, what, code, 0, message).sendToTarget();
    }

    /**
     * The application context of the activity last created, else the one given to init.
     */
    private static Context context() {
        return sActivity != null ? sActivity.getApplicationContext() : sContext;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * An account made from seed: the same seed gives the same open id, each sign-in a new token.
     */
    private static String account(String mode, int accountType, String seed) throws Exception {
        String openId = md5(seed);
        JSONObject json = new JSONObject();
        json.put("mode", mode);
        json.put("account_name", mode + "_" + openId.substring(0, 8));
        json.put("account_type", accountType);
        json.put("open_id", openId);
        json.put("access_token", md5(openId + System.currentTimeMillis()));
        return json.toString();
    }

    private static String order(String iapId, int realCurrencyAmount, String goodsName) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("iap_id", iapId);
        json.put("jk_order_id", System.currentTimeMillis() + "" + (++sOrderCount));
        json.put("real_currency_amount", realCurrencyAmount);
        json.put("goods_name", goodsName);
        return json.toString();
    }

    private static void answerPay(String order) {
        if (sPaid) {
            send(Initialization.PAY_SUCCESS, CODE_OK, order);
        } else {
            send(Initialization.PAY_FAIL, CODE_FAIL, "not paid: " + order);
        }
    }

    private static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    /**
     * Asks for each permission of the manifest that is not granted yet.
     */
    public static void requestPermissions(Activity activity) throws Exception {
        String[] requested = activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        List<String> missing = new ArrayList<String>();
        if (requested != null) {
            for (String permission : requested) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        LogUtils.d("requestPermissions " + missing);
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    /**
     * Guest sign-in: the account comes from this app on this device.
     */
    public static void showLogin(Activity activity) throws Exception {
        LogUtils.d("showLogin");
        String device = Build.MANUFACTURER + Build.MODEL
                + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        send(Initialization.LOGIN_SUCCESS, CODE_OK, account("guest", GUEST_ACCOUNT_TYPE, activity.getPackageName() + device));
    }

    public void logout() {
        LogUtils.d("logout");
        send(Initialization.LOGOUT_SUCCESS, CODE_OK, "logout success");
    }

    /**
     * Signs in the account of a third-party login, given as that channel's login message.
     */
    public void loginThirdAccount(String info) throws Exception {
        LogUtils.d("loginThirdAccount");
        if (TextUtils.isEmpty(info)) {
            send(Initialization.THIRD_LOGIN_FAIL, CODE_FAIL, "empty third login message");
            return;
        }
        send(Initialization.THIRD_LOGIN_SUCCESS, CODE_OK, account("third", THIRD_ACCOUNT_TYPE, info));
    }

    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                               int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) throws JSONException {
        LogUtils.d("launchPurchase " + iapId + " " + cpOrderId);
        answerPay(order(iapId, realCurrencyAmount, goodsName));
    }

    /**
     * Creates the order that a channel then pays.
     */
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                               int areaId, String roleId, String cpOpenId, String roleName, int month, int balance,
                               int bindBalance, String payCallbackUrl, String goodsName) throws JSONException {
        LogUtils.d("createOrder " + iapId + " " + cpOrderId);
        send(Initialization.CREATE_ORDER_SUCCESS, CODE_OK, order(iapId, realCurrencyAmount, goodsName));
    }

    public void launchPurchase(String orderInfo) {
        LogUtils.d("launchPurchase " + orderInfo);
        answerPay(orderInfo);
    }

    public void queryOrder(String jkOrderId) {
        LogUtils.d("queryOrder " + jkOrderId);
        answerPay(jkOrderId);
    }

    public void commonPayVerify(String orderInfo) {
        LogUtils.d("commonPayVerify " + orderInfo);
        answerPay(orderInfo);
    }

    public void renewPostCommonPayVerify(String certifyInfo) {
        LogUtils.d("renewPostCommonPayVerify " + certifyInfo);
        answerPay(certifyInfo);
    }

    /**
     * The sign is the MD5 of the data followed by the key.
     */
    public void obtainSign(String data, String key) throws Exception {
        LogUtils.d("obtainSign");
        if (TextUtils.isEmpty(data)) {
            send(Initialization.SIGN_FAIL, CODE_FAIL, "nothing to sign");
            return;
        }
        send(Initialization.SIGN_SUCCESS, CODE_OK, md5(data + (key == null ? "" : key)));
    }

    public static String getPhoneMessages() throws Exception {
        Context context = context();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject json = new JSONObject();
        json.put("brand", Build.BRAND);
        json.put("model", Build.MODEL);
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("sdk_int", Build.VERSION.SDK_INT);
        json.put("package_name", context.getPackageName());
        json.put("version_name", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        json.put("screen_width", dm.widthPixels);
        json.put("screen_height", dm.heightPixels);
        return json.toString();
    }

    /**
     * The display cutout, if the device has one (Android 10 and later).
     */
    public static String getPhoneNotchInfo() throws JSONException {
        Display display = ((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayCutout cutout = Build.VERSION.SDK_INT >= 29 ? display.getCutout() : null;
        JSONObject json = new JSONObject();
        json.put("has_notch", cutout != null);
        json.put("notch_height", cutout != null ? cutout.getSafeInsetTop() : 0);
        return json.toString();
    }

    public void goToWeb(String url, int type) {
        LogUtils.d("goToWeb " + type + " " + url);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void gotoMarket() {
        LogUtils.d("gotoMarket");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context().getPackageName())));
    }

    public void restartApp() {
        LogUtils.d("restartApp");
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void startVibrate(long time) {
        LogUtils.d("startVibrate " + time);
        ((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
    }

    /**
     * Each reading goes to the host as {"x","y","z"}, by the type of its sensor.
     */
    private static final SensorEventListener SENSOR_LISTENER = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            JSONObject json = new JSONObject();
            try {
                json.put("x", event.values[0]);
                json.put("y", event.values[1]);
                json.put("z", event.values[2]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int what = event.sensor.getType() == Sensor.TYPE_GRAVITY ? Initialization.GRAVITY : Initialization.GYROSCOPE;
            send(what, CODE_OK, json.toString());
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private static void startSensor(int type) {
        SensorManager sensorManager = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(SENSOR_LISTENER, sensorManager.getDefaultSensor(type), SensorManager.SENSOR_DELAY_UI);
    }

    public static void startGravitySensor() {
        LogUtils.d("startGravitySensor");
        startSensor(Sensor.TYPE_GRAVITY);
    }

    public static void startGyroscopeSensor() {
        LogUtils.d("startGyroscopeSensor");
        startSensor(Sensor.TYPE_GYROSCOPE);
    }

    public static void startLocation() {
        LogUtils.i("startLocation");
    }

    // Tracking: each call is recorded in the log.

    public void onEvent(int eventId, LinkedList<Object> params) {
        LogUtils.i("onEvent " + eventId + " " + params);
    }

    public void customizeEvent(LinkedList<Object> params) {
        LogUtils.i("customizeEvent " + params);
    }

    public void customizeEventToALiYun(LinkedList<Object> params) {
        LogUtils.i("customizeEventToALiYun " + params);
    }

    public void addThirdUser(int accountType, String account, String password, String sdkAccount, String sdkToken,
                             String sdkMessages, String extra1, String extra2) {
        LogUtils.i("addThirdUser " + accountType + " " + account);
    }

    public void accountAuthEnd() {
        LogUtils.i("accountAuthEnd");
    }

    public void onActivityCreate(Activity activity) {
        sActivity = activity;
        LogUtils.i("onActivityCreate " + activity.getClass().getSimpleName());
    }

    public void onActivityResume() {
        LogUtils.i("onActivityResume");
    }

    public void onActivityRestart() {
        LogUtils.i("onActivityRestart");
    }

    public void onActivityPause() {
        LogUtils.i("onActivityPause");
    }

    public void onActivityStop() {
        LogUtils.i("onActivityStop");
    }

    public void onActivityDestroy() {
        sActivity = null;
        LogUtils.i("onActivityDestroy");
    }

    public void onConfigurationChanged(Configuration configuration) {
        LogUtils.i("onConfigurationChanged " + configuration.orientation);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("onRequestPermissionsResult " + requestCode);
    }
}
