// Stand-in for the overseas sign-in, share and social SDK: guest login, unpaid purchases, shares checked for a file or link among their arguments, no friends, events logged.
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.braletor.engine_common.listener.IGameFriendsListener;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IShareListener;

import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserCenterForeign {
    private static final String TAG = "UserCenterForeign";
    private static final int ACCOUNT_TYPE_GUEST = 0;
    private static final UserCenterForeign instance = new UserCenterForeign();

    private Context context;
    private ILoginListener loginListener;
    private IShareListener shareListener;
    private ISensorListener sensorListener;

    public static UserCenterForeign getInstance() {
        return instance;
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        log("init");
    }

    /** The SDK needs no download, so it is ready at once. */
    public void setLoaderListener(ILoaderLister loaderListener) {
        log("setLoaderListener");
        if (loaderListener != null) loaderListener.onSuccess();
    }

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /** Signs in as a guest whose id is fixed by the app and the device. */
    public void showLogin(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = UUID.nameUUIDFromBytes((activity.getPackageName() + ":" + androidId).getBytes()).toString();
        log("showLogin guest " + openId);
        if (loginListener != null) {
            loginListener.onLoginSuccess("guest", "guest_" + openId.substring(0, 8), ACCOUNT_TYPE_GUEST, openId, UUID.randomUUID().toString(), "");
        }
    }

    public void logout() {
        log("logout");
        if (loginListener != null) loginListener.onLogoutSuccess();
    }

    /** There is no store behind the stand-in: nothing is paid. */
    public void launchPurchase(String orderId, String goodsId, String goodsName, int quantity, String currencyType, int money, String extension, String serverId, int roleLevel, int gold, int combat, String callback_url) {
        log("launchPurchase " + orderId + " " + goodsId + " " + money + " " + currencyType + ": unpaid");
    }

    public void shareInit(Activity activity) { log("shareInit"); }

    public void setOnShareListener(IShareListener onShareListener) {
        this.shareListener = onShareListener;
    }

    public void googleShare(String type, String imagePath, String title) {
        log("googleShare " + type + " " + imagePath + " " + title);
        answerShare(type, imagePath, title);
    }

    public void facebookShare(String url, String des) {
        log("facebookShare " + url + " " + des);
        answerShare(url, des);
    }

    public void facebookShare(String url) {
        log("facebookShare " + url);
        answerShare(url);
    }

    public void twitterShare(String des, String content, String imagePath) {
        log("twitterShare " + des + " " + content + " " + imagePath);
        answerShare(des, content, imagePath);
    }

    /** A share goes out when a file that exists or an http(s) link stands among its arguments, in any position. */
    private void answerShare(String... args) {
        boolean shareable = false;
        for (String arg : args) shareable |= isFile(arg) || isLink(arg);
        log(shareable ? "share success" : "share error");
        if (shareListener == null) return;
        if (shareable) shareListener.onSuccess();
        else shareListener.onError();
    }

    private static boolean isFile(String path) {
        return path != null && path.length() > 0 && new File(path).isFile();
    }

    private static boolean isLink(String url) {
        if (url == null || url.length() == 0) return false;
        try {
            URI uri = new URI(url);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) && uri.getHost() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** The stand-in has no social graph: the list is empty. */
    public void getFriendList(IGameFriendsListener listener) {
        log("getFriendList");
        if (listener != null) listener.onCompleted("[]");
    }

    public void logEvent(String eventName) { log("logEvent " + eventName); }
    public void logPurchase(double price, String currency) { log("logPurchase " + price + " " + currency); }
    public void logJoinGroupEvent(String groupID, String name, String source) { log("logJoinGroupEvent " + groupID + " " + name + " " + source); }
    public void logCompletedTutorialEvent(String name, boolean success) { log("logCompletedTutorialEvent " + name + " " + success); }
    public void logAchievedLevelEvent(String level) { log("logAchievedLevelEvent " + level); }
    public void logCreateGroupEvent(String name, String groupId, String source, String nickName) { log("logCreateGroupEvent " + name + " " + groupId + " " + source + " " + nickName); }
    public void logPurchasedEvent(String orderID, int payTpe, String currencyType, String state, String extension, double money) { log("logPurchasedEvent " + orderID + " " + payTpe + " " + currencyType + " " + state + " " + extension + " " + money); }

    public void roleLogin(Object... objects) { log("roleLogin " + Arrays.toString(objects)); }
    public void roleRegister(Object... objects) { log("roleRegister " + Arrays.toString(objects)); }
    public void payRequest(Object... objects) { log("payRequest " + Arrays.toString(objects)); }
    public void paySuccess(Object... objects) { log("paySuccess " + Arrays.toString(objects)); }
    public void payFail(Object... objects) { log("payFail " + Arrays.toString(objects)); }
    public void payCancel(Object... objects) { log("payCancel " + Arrays.toString(objects)); }
    public void alterCurrency(Object... objects) { log("alterCurrency " + Arrays.toString(objects)); }
    public void stepStart(Object... objects) { log("stepStart " + Arrays.toString(objects)); }
    public void stepEnd(Object... objects) { log("stepEnd " + Arrays.toString(objects)); }
    public void accountAuthToGameTime() { log("accountAuthToGameTime"); }
    public void taskStart(Object... objects) { log("taskStart " + Arrays.toString(objects)); }
    public void taskProcessing(Object... objects) { log("taskProcessing " + Arrays.toString(objects)); }
    public void taskFinish(Object... objects) { log("taskFinish " + Arrays.toString(objects)); }
    public void postCrashLog(Object... objects) { log("postCrashLog " + Arrays.toString(objects)); }
    public void postErrorLog(Object... objects) { log("postErrorLog " + Arrays.toString(objects)); }
    public void operateFinal(Object... objects) { log("operateFinal " + Arrays.toString(objects)); }
    public void customizeEvent(Object... objects) { log("customizeEvent " + Arrays.toString(objects)); }
    public void adCustomizeEvent(Object... objects) { log("adCustomizeEvent " + Arrays.toString(objects)); }
    public void customizeEventToALiYun(Object... objects) { log("customizeEventToALiYun " + Arrays.toString(objects)); }
    public void addThirdUser(int accountType, String account, String password, String sdkAccount, String sdkToken, String sdkMessages, String extra1, String extra2) { log("addThirdUser " + accountType + " " + account); }

    public String getPhoneNotchInfo() { return ""; }

    public String getPhoneMessages() {
        Map<String, String> phone = new HashMap<String, String>();
        phone.put("model", Build.MODEL);
        phone.put("brand", Build.BRAND);
        phone.put("manufacturer", Build.MANUFACTURER);
        phone.put("os_version", Build.VERSION.RELEASE);
        return new JSONObject(phone).toString();
    }

    public void showPermissions(Activity activity) { log("showPermissions"); }
    public void gotoMarket() { log("gotoMarket"); }
    public void restartApp() { log("restartApp"); }
    public void goToWeb(String url, int direction) { log("goToWeb " + url + " " + direction); }

    public void setSensorListener(ISensorListener sensorListener) {
        this.sensorListener = sensorListener;
        log("setSensorListener");
    }
    public void startGravitySensor() { log("startGravitySensor"); }
    public void startGyroscopeSensor() { log("startGyroscopeSensor"); }
    public void startVibrate(long vibrateTime) { log("startVibrate " + vibrateTime); }

    public void onCreate(Activity activity) { log("onCreate"); }
    public void onResume(Activity activity) { log("onResume"); }
    public void onPause(Activity activity) { log("onPause"); }
    public void onStop() { log("onStop"); }
    public void onDestroy() { log("onDestroy"); }
    public void onRestart() { log("onRestart"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode + " " + resultCode); }
    public void unregisterBroadrecevicer() { log("unregisterBroadrecevicer"); }
}
