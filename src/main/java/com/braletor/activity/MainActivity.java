/*
 * Hosts the Unity player and bridges native services (account login, billing, push, maps, sensors,
 * sharing and ads) to the game. Each native callback is handed to the UI thread and delivered with
 * UnityPlayer.UnitySendMessage, mostly as a JSON string or a raw message. onCreate gets the
 * service singletons, starts billing, installs the login and push listeners and subscribes this
 * activity to six event-bus ids, whose events onEvent passes on to UnityCallImpl or userCenter.
 * The pay, loader, share, sensor, create-order, map and ad listeners are installed only when their
 * public setup methods are called. Lifecycle callbacks forward to userCenter and fire
 * negative-numbered events on the shared EventBus, and the permission flow works through the deny
 * list shared in CheckPermissionUtils.
 */
package com.braletor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.braletor.engine_common.SdkImpl.AdImpl;
import com.braletor.engine_common.SdkImpl.MapImpl;
import com.braletor.engine_common.SdkImpl.PushImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.ActivityResult;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.engine_common.listener.IAdListener;
import com.braletor.engine_common.listener.ICreateOrderListener;
import com.braletor.engine_common.listener.IGameFriendsListener;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.IMapEventListener;
import com.braletor.engine_common.listener.IObtainSignListener;
import com.braletor.engine_common.listener.IPayListener;
import com.braletor.engine_common.listener.IPushListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IShareListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.lib_billing.common.LoginListener;
import com.braletor.lib_billing.common.PayListener;
import com.braletor.main.Constant;
import com.braletor.unityCall.UnityCallImpl;
import com.braletor.utils.CheckPermissionUtils;
import com.braletor.utils.SpUtils;
import com.braletor.utils.TrackSdkConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EventListener so that initEvent can subscribe this activity to the bus; onEvent then
 * dispatches by id.
 */
public class MainActivity extends UnityPlayerActivity implements EventListener {


    /**
     * Assigned in onCreate from UserCenterImpl.getInstance() and null before then, so methods that
     * use it expect onCreate to have run first.
     */
    UserCenterImpl userCenter;

    /**
     * Request codes passed to requestPermission and compared in onRequestPermissionsResult to tell
     * a login retry (1000) from a pay retry (1001).
     */
    private static final int PERMISSON_REQUESTCODE_LOGIN = 1000;
    private static final int PERMISSON_REQUESTCODE_PAY = 1001;
    /**
     * Set to true right after onCreate calls setLoginListener. Because setLoginListener returns
     * early once this is true, later calls cannot register a second set of login listeners.
     */
    private boolean hasSetLoginListener = false;
    private UnityCallImpl unityCall;
    private MapImpl mMapImpl;
    private PushImpl mPushImpl;
    private AdImpl mAdImpl;
    /**
     * Keys of the JSON that handleAdListener sends to Unity's "adStatus"; IS_COMPLETE is written
     * only for the "adClose" status.
     */
    public static final String AD_TYPE = "ad_type";
    public static final String AD_STATUS = "ad_status";
    public static final String IS_COMPLETE = "is_complete";

    /**
     * The folder name is used twice. It is the subfolder of the app's external files directory in
     * CAPTURE_SCREEN_PATH, and, joined with CAPTURE_SCREEN_NAME, it forms the relative path
     * "unity3d/dessertchain.jpg" that the capture event hands to Unity.
     */
    private static String CAPTURE_FOLDER_NAME = "unity3d";
    private static String CAPTURE_SCREEN_NAME = "/dessertchain.jpg";
    private static String CAPTURE_SCREEN_PATH;
    /**
     * Absolute file path built in onCreate; it is static and public, so it holds the value set by
     * the most recently created instance.
     */
    public static String captureScreenFilePath;
    /**
     * Screen size in pixels, read once in onCreate. onConfigurationChanged passes these stored
     * values, so they describe the display at creation, not after a rotation.
     */
    private int  width,height;


    /**
     * Startup order matters: the singletons are fetched before initEvent, setLoginListener and
     * setPushListener use them, and the bus subscriptions are in place before onCreate fires its
     * first bus event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userCenter gets its onCreate and share initialisation before any listener is set on it.
        userCenter = UserCenterImpl.getInstance();
        userCenter.onCreate(this);
        userCenter.shareInit(this);
        // UnityCallImpl is obtained with this activity as its context, then asked to show
        // permissions.
        unityCall = UnityCallImpl.getInstance(this);
        mMapImpl = MapImpl.getInstance();
        mPushImpl = PushImpl.getInstance();
        mAdImpl = AdImpl.getInstance();
        unityCall.showPermissions();
        initEvent();
        // A failure to start billing is only printed. onCreate continues, so login and push setup
        // still happen when billing cannot start.
        try {
            BillStartUp.initPurchase(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Announces creation on the bus as event -5, with the saved-state Bundle as payload; that
        // Bundle is null on a fresh start.
        EventBus.getInstance().fireEvent(-5, savedInstanceState);
        // setLoginListener returns early when the flag is set, so the flag is raised only after
        // the call; raising it first would skip registration entirely.
        if (!hasSetLoginListener){
            setLoginListener();
            hasSetLoginListener = true;
        }
        // Push is initialised through unityCall, and the push listener is attached right after.
        unityCall.initPush();
        setPushListener();

        //截图目录设置
        CAPTURE_SCREEN_PATH = getApplication().getExternalFilesDir(CAPTURE_FOLDER_NAME).getPath();
        // CAPTURE_SCREEN_PATH is the app's external files directory with the "unity3d" subfolder,
        // and the full path adds CAPTURE_SCREEN_NAME, giving for example
        // ".../files/unity3d/dessertchain.jpg".
        captureScreenFilePath = CAPTURE_SCREEN_PATH + CAPTURE_SCREEN_NAME;
        LogUtils.d( "MainActivity--截图路径：" + captureScreenFilePath);

        // Pixel dimensions for the orientation in use at creation, stored for the configuration
        // handler.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height= dm.heightPixels;
    }


    /**
     * Reads "map_key" from TrackSdkConfig. Only a null key stops initialisation, so an empty
     * string is passed to mMapImpl.init as it is. Each location string from the map listener is
     * sent unchanged to Unity's "locationMsg".
     */
    public void initMap(){
        String mapKey = TrackSdkConfig.getInstance().get("map_key");
        if (mapKey == null){
            LogUtils.d("MainActivity--initMap map key is null");
            return;
        }
        mMapImpl.init(this, mapKey, new IMapEventListener() {
            @Override
            public void onLocation(final String location) {
                // The location callback is handed to the UI thread before it reaches Unity, as the
                // other listeners in this class do.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "locationMsg", location);
                    }
                });
            }
        });
    }

    /**
     * Forwards push registration results and messages to Unity: the token to "pushToken", a
     * register failure to "pushErrorMsg" and a push message to "pushMsg", as Constant names them.
     */
    public void setPushListener(){
        LogUtils.d("MainActivity--setPushListener");
        mPushImpl.setPushListener(new IPushListener() {
            @Override
            public void onRegisterSuccess(final String pushToken) {
                LogUtils.d("MainActivity--onRegisterSuccess");
                // The token is sent as the raw string, without the JSON wrapping that login
                // results get.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "pushToken", pushToken);
                    }
                });
            }

            @Override
            public void onRegisterFail(final String pushErrorMsg) {
                LogUtils.d("MainActivity--onRegisterFail");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "pushErrorMsg", pushErrorMsg);
                    }
                });
            }

            @Override
            public void onMessage(final String pushMsg) {
                LogUtils.d("MainActivity--onMessage");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "pushMsg", pushMsg);
                    }
                });
            }
        });
    }

    /**
     * Installs sensor callbacks on userCenter. Gravity and gyroscope readings arrive as strings
     * and are sent unchanged to "gravityMsg" and "gyroscopeMsg".
     */
    public void setSensorListener(){
        LogUtils.d("MainActivity--setSensorListener");
        userCenter.setSensorListener(new ISensorListener() {
            @Override
            public void onGravity(final String gravityData) {
                LogUtils.d("MainActivity--onGravity");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "gravityMsg", gravityData);
                    }
                });
            }

            @Override
            public void onGyroscope(final String gyroscopeData) {
                LogUtils.d("MainActivity--onGyroscope");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "gyroscopeMsg", gyroscopeData);
                    }
                });
            }
        });
    }


    /**
     * Picks one of two login setups. Centralised login is chosen when BillStartUp.isJinke is true
     * or the config key "single" or "channel_type" equals "1". Otherwise both the userCenter
     * third-party listener and the billing-library listener are registered. For example, single
     * "0" with channel_type "1" selects centralised login, and a missing key never counts as "1"
     * because "1".equals(null) is false.
     */
    public void setLoginListener() {
        if (hasSetLoginListener){
            LogUtils.d("MainActivity--already set loginListener");
            return;
        }
        LogUtils.d("MainActivity--setLoginListener");
        String single = TrackSdkConfig.getInstance().get("single");
        String channelType = TrackSdkConfig.getInstance().get("channel_type");
        if (BillStartUp.isJinke || "1".equals(single) || "1".equals(channelType))/*集中登录*/{
            centralizationLoginListener();
        }else /*不集中登录*/{
            setThirdLoginListener();//登录第三方
            billStartUpLoginListener();//第三方登录之后调用，判断是否切号登录
        }
    }


    /**
     * On success, distributor_id and channel_id are read as ints through SpUtils and copied into
     * TrackSdkConfig before Unity gets "loaderSuccess", so code reacting to that message sees the
     * updated ids. Failure sends only a fixed text.
     */
    public void setLoaderListener(){
        LogUtils.d("MainActivity--setLoaderListener");
        userCenter.setLoaderListener(new ILoaderLister() {
            @Override
            public void onSuccess() {
                LogUtils.d("MainActivity--loaderSuccess");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrackSdkConfig.getInstance().setDistributorId(SpUtils.getInt(MainActivity.this,"distributor_id"));
                        TrackSdkConfig.getInstance().setChannelId(SpUtils.getInt(MainActivity.this,"channel_id"));
                        UnityPlayer.UnitySendMessage("JKSdk", "loaderSuccess", "loader success");
                    }
                });
            }

            @Override
            public void onFail() {
                LogUtils.d("MainActivity--loaderFail");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "loaderFail", "loader fail");
                    }
                });
            }
        });
    }


    /**
     * Installs the pay listeners only when the config key "lib_billing_reflex_class_name" is
     * non-empty. When it is missing or empty, this method gives neither userCenter nor BillStartUp
     * a pay listener.
     */
    public void setPayListener() {
        LogUtils.d("MainActivity--setPayListener");
        String libBillingReflexClassName = TrackSdkConfig.getInstance().get("lib_billing_reflex_class_name");
        if (!TextUtils.isEmpty(libBillingReflexClassName)){
            // Each source gets its own fixed listener object: mIPayListener for userCenter and
            // mPayListener for the billing library.
            userCenter.setPayListener(mIPayListener);
            BillStartUp.setPayListener(mPayListener);
        }
    }

    /**
     * Pay-result listener for userCenter. It is installed here, again before queryOrder, and again
     * before a purchase launched from selectPay. Success, cancel and processing pass the message
     * string straight to Unity; only a failure is rebuilt as JSON.
     */
    IPayListener mIPayListener = new IPayListener() {
        @Override
        public void onSuccess(final int code, final String message) {
            LogUtils.d("MainActivity--IPayListener--onSuccess");
            Log.i("LogUtils", "MainActivity pay--onSuccess==================>");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "paySuccess", message);
                }
            });
        }

        @Override
        public void onFail(int code, String message) {
            LogUtils.d("MainActivity--IPayListener--onFail");
            Log.i("LogUtils", "MainActivity pay--onFail==================>");
            // Filled before posting so the final reference can be captured by the Runnable; each
            // failure ends in Unity's "payFail" with this object's text.
            final JSONObject jsonObject = new JSONObject();
            try {
                // Failure codes are normalised. Code -1 with no usable network becomes code 9999
                // with a network-unavailable message. Code 1203 keeps its code with a
                // not-logged-in message. Any other code keeps both code and message; for example,
                // onFail(42, "declined") sends {"code":42,"message":"declined"}.
                if (code == -1){
                    if (!isNetworkConnected()){
                        jsonObject.put("code", 9999);
                        jsonObject.put("message", "网络开小差了");
                    }
                }else if(code == 1203){
                    jsonObject.put("code", code);
                    jsonObject.put("message", "用户未登录");
                }else {
                    jsonObject.put("code", code);
                    jsonObject.put("message", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "payFail", jsonObject.toString());
                }
            });
        }

        @Override
        public void onCancel(final int code, final String message) {
            LogUtils.d("MainActivity--IPayListener--onCancel");
            Log.i("LogUtils", "MainActivity pay--onCancel==================>");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "payCancel", message);
                }
            });
        }

        @Override
        public void onProcessing(final int code, final String message) {
            LogUtils.d("MainActivity--IPayListener--onProcessing");
            Log.i("LogUtils", "MainActivity paying==================>");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "paying", message);
                }
            });
        }
    };


    /**
     * Listener given to the billing library. Each result string is sent unchanged to the matching
     * Unity method, while selectPay hands the purchase to userCenter instead.
     */
    PayListener mPayListener = new PayListener() {
        @Override
        public void paySuccess(final String msg) {
            LogUtils.d("MainActivity--paySuccess:msg:");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "paySuccess", msg);
                    // After a successful purchase, and once Unity has been sent "paySuccess",
                    // unityCall is asked for the real currency amount, still on the UI thread.
                    unityCall.getRealCurrencyAmount();
                }
            });
        }

        @Override
        public void paying(final String msg) {
            LogUtils.d("MainActivity--paying:msg:");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "paying", msg);
                }
            });
        }

        @Override
        public void payFail(final String msg) {
            LogUtils.d("MainActivity--payFail:msg:");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "payFail", msg);
                }
            });
        }

        @Override
        public void payCancel(final String msg) {
            LogUtils.d("MainActivity--payCancel:msg:");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("JKSdk", "payCancel", msg);
                }
            });
        }

        @Override
        public void selectPay(final String payInfo) {
            LogUtils.d("MainActivity--selectPay");
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Setting the pay listener again means userCenter holds mIPayListener when
                    // launchPurchase runs, even if setPayListener was never called or installed
                    // nothing.
                    userCenter.setPayListener(mIPayListener);
                    handleJinkePay(payInfo);
                }
            });
        }
    };


    /**
     * Expects payInfo JSON with "roleInfo" and "orderInfo", each either a JSON object or a JSON
     * string of one, since optString returns an object's text either way. A missing section
     * becomes "", new JSONObject("") throws, and the catch logs it without starting a purchase.
     * Missing numeric fields become 0 and missing text fields "".
     */
    private void handleJinkePay(String parm){
        LogUtils.d("WebViewPresenter--handleJinkePay");
        try {
            JSONObject jsonObject = new JSONObject(parm);
            String roleInfo = jsonObject.optString("roleInfo");
            String orderInfo = jsonObject.optString("orderInfo");
            JSONObject role = new JSONObject(roleInfo);
            JSONObject order = new JSONObject(orderInfo);
            // Arguments are positional. iap_id, cp_order_id, extra_params, the amount and the
            // currency type come from the order; server and role fields come from the role;
            // goods_name comes last from the order. Example:
            // {"roleInfo":{"server_id":3,"role_id":"r1"},"orderInfo":{"iap_id":"p1","real_currency_amount":600}}
            // launches p1 for 600 on server 3 with role_level 0.
            userCenter.launchPurchase(
                    order.optString("iap_id"),
                    order.optString("cp_order_id"),
                    order.optString("extra_params"),
                    order.optInt("real_currency_amount"),
                    order.optString("real_currency_type"),
                    role.optInt("server_id"),
                    role.optString("role_id"),
                    role.optString("role_name"),
                    role.optInt("role_create_time"),
                    role.optInt("role_level"),
                    role.optInt("vip_level"),
                    order.optString("goods_name")
            );
        }catch (Exception e){
            LogUtils.i("WebViewPresenter--handleJinkePay exception : " + e.getCause());
            e.printStackTrace();
        }
    }


     /**
      * Share results reach Unity with the method name repeated as the payload, so Unity learns
      * only which of the three outcomes happened.
      */
     public void setForeignShareListener(){
        LogUtils.d("MainActivity--setForeignShareListener");
         userCenter.setOnShareListener(new IShareListener() {
            @Override
            public void onSuccess() {
                LogUtils.d("MainActivity--foreignShareSuccess");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "shareSuccess", "shareSuccess");
                    }
                });
            }

            @Override
            public void onCancel() {
                LogUtils.d("MainActivity--foreignShareCancel");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "shareCancel", "shareCancel");
                    }
                });
            }

            @Override
            public void onError() {
                LogUtils.d("MainActivity--foreignShareError");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "shareError", "shareError");
                    }
                });
            }
        });
    }

    /**
     * Requests the friend list from userCenter and sends the list string to "getFriendsList" as it
     * is. On error, the same Unity method receives an empty string and the error text is not
     * passed on.
     */
    public void getFriendList(){
        LogUtils.d("MainActivity--getFriendList");
        userCenter.getFriendList(new IGameFriendsListener() {
            @Override
            public void onCompleted(final String friendList) {
                LogUtils.d("MainActivity--getFriendList--onCompleted");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "getFriendsList", friendList);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.d("MainActivity--getFriendList--onError");
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "getFriendsList", "");
                    }
                });
            }
        });
    }

    /**
     * Forwards start to userCenter, then announces it on the bus as event -3.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d("MainActivity--onStart");
        userCenter.onStart();
        EventBus.getInstance().fireEvent(-3);
    }

    /**
     * Registered only on the non-centralised path of setLoginListener. Login failures and logout
     * failures both go through handleLoginError, so Unity receives both at "loginError".
     */
    private void billStartUpLoginListener() {
        LogUtils.d("MainActivity--billStartUpLoginListener");
        BillStartUp.setLoginListener(new LoginListener() {
            @Override
            public void loginSuccess(String msgType, String account, int accountType, String openId, String accessToken, String refreshToken) {
                //账号适配的接口
                handleLoginSuccess(msgType, account, accountType, openId, accessToken, "");
                // handleLoginSuccess only posts its message, with an empty user_id, to the UI
                // thread. The account is then registered with userCenter together with the refresh
                // token, which Unity is not sent.
                userCenter.addThirdUser(accountType,account,"",accessToken,openId,"","",refreshToken);
            }

            @Override
            public void loginFail(String msg, int code) {
                LogUtils.d("MainActivity--loginOnError:" + msg);
                handleLoginError(code, msg);
            }
            @Override
            public void logoutSuccess() {
                // Unity is told of the logout before userCenter's own logout runs.
                handleLogoutSuccess();
                userCenter.logout();
            }

            @Override
            public void logoutFail(String msg, int code) {

                LogUtils.d("MainActivity--loginOnError:" + msg);
                handleLoginError(code, msg);
            }
        });
    }

    /**
     * All three outcomes use the shared handlers, so centralised and third-party logins reach
     * Unity in the same JSON shape; here memo fills "user_id".
     */
    public void centralizationLoginListener() {
        LogUtils.d("MainActivity--centralizationLoginListener");
        userCenter.setLoginListener(new ILoginListener() {
            @Override
            public void onLoginSuccess(String msgType, String account, int accountType, String openId, String accessToken, String memo) {
                handleLoginSuccess(msgType, account, accountType, openId, accessToken, memo);
            }

            @Override
            public void onLogoutSuccess() {
                handleLogoutSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                handleLoginError(code, msg);
            }
        });
    }


    /**
     * Builds the login JSON sent to Unity's "loginSuccess". Example: {"code":0,"message":"login
     * success","mode":"m","account_name":"a","account_type":11,"open_id":"o","access_token":"t","user_id":""}.
     */
    private void handleLoginSuccess(final String msgType, final String account, final int accountType, final String openId, final String accessToken, final String memo) {
        // Values are added with JSONObject.put, which drops a key whose value is null, so a null
        // openId gives JSON without "open_id".
        LogUtils.d("MainActivity--handleLoginSuccess");

        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", 0);
                    object.put("message", "login success");
                    object.put("mode",msgType);
                    object.put("account_name",account);
                    object.put("account_type",accountType);
                    object.put("open_id",openId);
                    object.put("access_token",accessToken);
                    object.put("user_id",memo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("JKSdk", "loginSuccess", object.toString());
            }
        });
    }


    /**
     * Unity's "logoutSuccess" receives the fixed text "logoutSuccess".
     */
    private void handleLogoutSuccess() {
        LogUtils.d("MainActivity--logoutSuccess");
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("JKSdk", "logoutSuccess", "logoutSuccess");
            }
        });
    }

    //报错误信息，比如登录失败，登出失败等
    private void handleLoginError(final int code, final String msg) {
        // Output shape is {"code":code,"message":msg}; a missing permission gives code 9998 with
        // the permission text as the message.
        LogUtils.d("MainActivity--handleLoginError");
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", code);
                    object.put("message", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                UnityPlayer.UnitySendMessage("JKSdk", "loginError", object.toString());
            }
        });
    }

    /**
     * Same {"code","message"} shape as handleLoginError, but sent to "payFail"; it is used for the
     * permission failure with code 9998.
     */
    private void handlePayError(final int code, final String msg) {
        LogUtils.d("MainActivity--handlePayError");
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", code);
                    object.put("message", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String payErrorJson = object.toString();
                LogUtils.d("MainActivity---errorMsg:" + payErrorJson);
                UnityPlayer.UnitySendMessage("JKSdk", "payFail", payErrorJson);
            }
        });
    }

    /**
     * Forwards resume to userCenter with this activity, then fires event -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("MainActivity--onResume");
        userCenter.onResume(this);
        EventBus.getInstance().fireEvent(-1);
    }

    /**
     * After userCenter is paused, two bus events are fired: -2, then -7.
     */
    @Override
    protected void onPause() {
        LogUtils.d("MainActivity--onPause");
        super.onPause();
        userCenter.onPause(this);
        EventBus.getInstance().fireEvent(-2);
        EventBus.getInstance().fireEvent(-7);
    }

    /**
     * Forwards stop to userCenter, then fires event -4.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d("MainActivity--onStop");
        userCenter.onStop();
        EventBus.getInstance().fireEvent(-4);
    }

    /**
     * Teardown runs in this order: userCenter shutdown and receiver unregistration, map teardown,
     * bus event -6, then ad recycling, the one step guarded against a null ad instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d("MainActivity--onDestroy");
        userCenter.onDestroy();
        userCenter.unregisterBroadrecevicer();
        mMapImpl.destroy();
        EventBus.getInstance().fireEvent(-6);
        if (mAdImpl != null){
            mAdImpl.recycle();
        }
    }


    /**
     * This method always consumes the back key, so it never passes it to the default handling.
     * Event -10 is fired. Unity receives "isExitWindow" only when "exit_window" is "0"; any other
     * value, including a missing key, just logs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d("MainActivity--onBackPressed");
            EventBus.getInstance().fireEvent(-10);
            String exit_window = TrackSdkConfig.getInstance().get("exit_window");
            if (TextUtils.isEmpty(exit_window)){
                LogUtils.i("TrackSdkConfig.properties exit_window is null");
            }
            if ("0".equals(exit_window)) {
                LogUtils.i("Channel does not exit the window");
                UnityPlayer.UnitySendMessage("JKSdk","isExitWindow","isExitWindow");
            } else {
                LogUtils.i("Channel has exit window");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * userCenter sees every result first. The parent's onActivityResult runs only when
     * BillStartUp's pay-result handler returns true. The result is then wrapped and fired as event
     * -9 in all cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("MainActivity--onActivityResult");
        userCenter.onActivityResult(requestCode, resultCode, data);
        if (BillStartUp.handleGooglePayResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResult result = new ActivityResult(requestCode,resultCode,data);
        EventBus.getInstance().fireEvent(-9, result);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.d( "MainActivity--onSaveInstanceState" );
        super.onSaveInstanceState( outState );
    }

    /**
     * Event -13 carries the new intent and fires before setIntent, so a listener calling getIntent
     * during that event still gets the previous intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d( "MainActivity--onNewIntent" );
        EventBus.getInstance().fireEvent(-13, intent);
        setIntent(intent);
    }

    /**
     * After event -12, the parent's onResume and onWindowFocusChanged(true) are called directly.
     * This bypasses this class's overrides, so userCenter.onResume and event -1 are not triggered
     * from here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d( "MainActivity--onRestart" );
        EventBus.getInstance().fireEvent(-12);
        super.onResume();
        super.onWindowFocusChanged(true);
    }



    /**
     * Subscribes this activity to the six ids that onEvent handles, passing the same listener
     * instance each time.
     */
    private void initEvent(){
        EventBus.getInstance().addListener(Constant.EVENTID.THIRD_LOGIN,this);
        EventBus.getInstance().addListener(Constant.EVENTID.THIRD_PAY_SIGN,this);
        EventBus.getInstance().addListener(Constant.EVENTID.THIRD_PAY_VERIFY_ORDER,this);
        EventBus.getInstance().addListener(Constant.EVENTID.THIRD_PAY_RE_VERIFY_ORDER,this);
        EventBus.getInstance().addListener(Constant.EVENTID.THIRD_QUERY_ORDER,this);
        EventBus.getInstance().addListener(Constant.EVENTID.CAPTURE_SCREEN_ID,this);
    }

    /**
     * A third-party login success first fires THIRD_LOGIN_SUCCESS with the raw message, then
     * parses it for "open_id" and "access_token". If either is missing, getString throws, the
     * stack trace is printed and Unity gets no loginSuccess. A parsed result uses
     * Constant.COMMON_THIRD_ACCOUNT_TYPE with empty mode, account and user_id.
     */
    public void setThirdLoginListener(){
        LogUtils.d("MainActivity--setThirdLoginListener");
        userCenter.setThirdLoginListener(new IThirdLoginListener() {
            @Override
            public void onSuccess(int code, String message) {
                LogUtils.d("Acme账号作为第三方登录，登录成功返回数据给游戏");
                EventBus.getInstance().fireEvent(Constant.EVENTID.THIRD_LOGIN_SUCCESS, message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    handleLoginSuccess("","",Constant.COMMON_THIRD_ACCOUNT_TYPE,jsonObject.getString("open_id"),jsonObject.getString("access_token"),"");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, final String msg) {
                handleLoginError(code,msg);
            }
        });
    }

    /**
     * A successful order creation is passed on only through the bus as THIRD_CREATE_ORDER_SUCCESS,
     * not to Unity. Failures use the same code normalisation as mIPayListener.onFail and reach
     * Unity's "payFail".
     */
    public void setCreateOrderListener(){
        LogUtils.d("MainActivity--setCreateOrderListener");
        userCenter.setCreateOrderListener(new ICreateOrderListener() {
            @Override
            public void onSuccess(int code, String message) {
                LogUtils.d("MainActivity--createOrder success");
                EventBus.getInstance().fireEvent(Constant.EVENTID.THIRD_CREATE_ORDER_SUCCESS, message);
            }

            @Override
            public void onFail(int code, final String msg) {
                LogUtils.d("MainActivity--createOrder fail,code:" + code + ",msg:" + msg);
                final JSONObject jsonObject = new JSONObject();
                try {
                    if (code == -1){
                        if (!isNetworkConnected()){
                            jsonObject.put("code", 9999);
                            jsonObject.put("message", "网络开小差了");
                        }
                    }else if(code == 1203){
                        jsonObject.put("code", code);
                        jsonObject.put("message", "用户未登录");
                    }else {
                        jsonObject.put("code", code);
                        jsonObject.put("message", msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "payFail", jsonObject.toString());
                    }
                });
            }
        });
    }


    /**
     * onEvent installs this again before each sign request. Success goes out on the bus as
     * THIRD_GET_SIGN_SUCCESS. A failure message goes to "payFail" as plain text, not in the
     * {"code","message"} JSON that the other pay failures use.
     */
    public void setObtainSignListener(){
        LogUtils.d( "MainActivity--setObtainSignListener" );
        userCenter.setObtainSignListener(new IObtainSignListener() {
            @Override
            public void onSuccess(int code, String message) {
                EventBus.getInstance().fireEvent(Constant.EVENTID.THIRD_GET_SIGN_SUCCESS, message);
            }

            @Override
            public void onFail(int code, final String message) {
                LogUtils.d( "MainActivity--obtain sign fail msg:" + message);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("JKSdk", "payFail", message);
                    }
                });
            }
        });
    }



    /**
     * A Map payload is treated as a String-to-String map. Any other payload leaves map null, so
     * the five map-based cases do nothing; the capture case does not read the payload.
     */
    @Override
    public void onEvent(int id, Object obj) {
        Log.d("LogUtils","MainActivity************onEvent");
        Map<String,String> map = null;
        if (obj instanceof Map){
            map = (Map<String,String>)obj;
        }
        switch (id){
            case Constant.EVENTID.THIRD_LOGIN:
                Log.d("LogUtils","MainActivity************onEvent--THIRD_LOGIN");
                if (map != null){
                    // Each case takes one key from the payload and passes it to unityCall; a
                    // missing key passes null on.
                    unityCall.loginThirdAccount(map.get("third_login_message"));
                }
                break;
            case Constant.EVENTID.THIRD_PAY_SIGN:
                Log.d("LogUtils","MainActivity************onEvent--THIRD_PAY_SIGN");
                if (map != null){
                    // The sign listener is reset before every request, so the result of this
                    // request goes to the handlers just installed.
                    setObtainSignListener();
                    unityCall.obtainSign(map.get("sign_str"),map.get("sign_type"));
                }
                break;
            case Constant.EVENTID.THIRD_PAY_VERIFY_ORDER:
                Log.d("LogUtils","MainActivity************onEvent--THIRD_PAY_VERIFY_ORDER");
                if (map != null){
                    unityCall.commonPayVerify(map.get("orderInfo"));
                }
                break;
            case Constant.EVENTID.THIRD_PAY_RE_VERIFY_ORDER:
                Log.d("LogUtils","MainActivity************onEvent--THIRD_PAY_RE_VERIFY_ORDER");
                if (map != null){
                    unityCall.renewPostCommonPayVerify(map.get("extra_str"));
                }
                break;
            case Constant.EVENTID.THIRD_QUERY_ORDER:
                Log.d("LogUtils","MainActivity************onEvent--THIRD_QUERY_ORDER");
                if (map != null){
                    // The pay listener is set again so userCenter holds mIPayListener while the
                    // order query runs.
                    userCenter.setPayListener(mIPayListener);
                    unityCall.queryOrder(map.get("jk_order_id"));
                }
                break;
            case Constant.EVENTID.CAPTURE_SCREEN_ID:
                LogUtils.d("MainActivity--CAPTURE_SCREEN_ID");
                //Java调用unity前，需要判断路径及文件是否存在，不存在需要先创建文件夹或文件
                File file = new File(CAPTURE_SCREEN_PATH);
                // The file is created in advance only when the directory is missing. Unity is then
                // given the relative path "unity3d/dessertchain.jpg", not the absolute
                // captureScreenFilePath.
                if (!file.exists()) {
                    try {
                        file.mkdirs();
                        new File(captureScreenFilePath).createNewFile();
                    } catch (IOException e) {
                        LogUtils.d("MainActivity************create capture file error");
                        e.printStackTrace();
                    }

                }
                getCaptureScreen(CAPTURE_FOLDER_NAME + CAPTURE_SCREEN_NAME);
                break;
            default:
                break;
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetworkConnected() {
        // Returns false when there is no active network and otherwise returns
        // NetworkInfo.isAvailable; here it decides code 9999 in pay and order failures.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }


    /**
     *  游戏截图返回
     * @param path 路径
     */
    public void getCaptureScreen(String path){
        // The path is sent unchanged to Unity's "getCapture".
        LogUtils.d("MainActivity--getCaptureScreen：" + path);
        UnityPlayer.UnitySendMessage("JKSdk", "getCapture", path);
    }

    /**
     * Passes configuration handling by reflection to the static
     * onConfigurationChanged(UnityPlayer, int, int, Configuration) of
     * com.braletor.main.ConfigurationChangedHandler, with the parent's player and the
     * creation-time width and height. invoke with a null target works only for a static method. If
     * the class or method is missing, or the call throws, the error is logged and only the
     * parent's handling remains.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d("MainActivity--onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        final String CLASS_NAME = "com.braletor.main.ConfigurationChangedHandler";
        final String METHOD_NAME = "onConfigurationChanged";
        try {
            Class<?> sdkClazz = Class.forName(CLASS_NAME);
            Method method = sdkClazz.getMethod(METHOD_NAME,UnityPlayer.class, Integer.TYPE,Integer.TYPE,Configuration.class);
            method.setAccessible(true);
            method.invoke(null,mUnityPlayer,width,height,newConfig);
        } catch (NoSuchMethodException e) {
            LogUtils.d("反射 "+METHOD_NAME+" NoSuchMethodException异常："+e.getMessage());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            LogUtils.d("反射 "+METHOD_NAME+" ClassNotFoundException异常："+e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            LogUtils.d("反射 "+METHOD_NAME+" IllegalAccessException异常："+e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            LogUtils.d("反射 "+METHOD_NAME+" InvocationTargetException异常："+e.getMessage());
            e.printStackTrace();
        }catch (Exception e){
            LogUtils.d("反射 "+METHOD_NAME+" Exception异常："+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Reports code 9998 to "loginError" with the permission text, then asks again, under the login
     * request code, for each permission still on the deny list. Login is shown again once all of
     * them are granted.
     */
    public void showLoginErrorWithoutPermission(String permission){
        LogUtils.i("MainActivity--showLoginErrorWithoutPermission: " + permission);
        handleLoginError(9998,permission);
        requestPermission(PERMISSON_REQUESTCODE_LOGIN);
    }

    /**
     * This variant reports to "payFail" and asks again under the pay request code.
     */
    public void showPayErrorWithoutPermission(String permission){
        LogUtils.i("MainActivity--payFail:showPayErrorWithoutPermission: " + permission);
        handlePayError(9998,permission);
        requestPermission(PERMISSON_REQUESTCODE_PAY);
    }

    /**
     * Calls Activity.requestPermissions by reflection, passing the deny list as an array. Nothing
     * is requested when the list is empty. A reflection failure, such as the method not existing
     * on older system versions, is only logged.
     */
    public void requestPermission(int requestCode){
        try {
            if (!CheckPermissionUtils.denyPermissions.isEmpty()){
                String[] permissionStrings = CheckPermissionUtils.denyPermissions.toArray(new String[CheckPermissionUtils.denyPermissions.size()]);
                Method method = this.getClass().getMethod("requestPermissions",String[].class, int.class);
                method.invoke(this,permissionStrings,requestCode);
            }
        }catch (Exception e){
            LogUtils.d("申请权限出错："+e.getMessage());
        }
    }

    /**
     * Removes each granted permission from the shared deny list; the length check guards against a
     * shorter permissions array. Example: a deny list of [CAMERA, STORAGE] with only CAMERA
     * granted leaves [STORAGE], so under code 1000 login is not shown yet.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults){
        LogUtils.d("MainActivity---onRequestPermissionsResult："+requestCode);
        for (int i=0; i < grantResults.length; i++){
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                if (permissions.length > i){
                    CheckPermissionUtils.denyPermissions.remove(permissions[i]);
                }
            }
        }
        //去除后，未获取的游戏所需要的运行时权限
        for (String permission : CheckPermissionUtils.denyPermissions){
            LogUtils.d("MainActivity---移除后，未获取的授权："+permission);
        }
        // Under the login request code, login is shown again only once the deny list is empty. The
        // pay request code takes no action.
        if (requestCode == PERMISSON_REQUESTCODE_LOGIN){
            //处理登录的授权
            if (CheckPermissionUtils.denyPermissions.isEmpty()){
                unityCall.showLogin();
            }
        }else if(requestCode == PERMISSON_REQUESTCODE_PAY){
            //处理支付的授权
        }
    }

    /**
     * The only place iAdListener is attached; ad initialisation and listener setup run together on
     * the UI thread.
     */
    public void initAd(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.initAd(MainActivity.this);
                mAdImpl.setAdListener(iAdListener);
            }
        });
    }


    /**
     * Maps each ad callback to a status string for handleAdListener, and Unity must match these
     * texts exactly. Only adClosed passes on the completion flag it receives; showComplete passes
     * true, which handleAdListener does not write for its status.
     */
    private IAdListener iAdListener = new IAdListener() {
        @Override
        public void loadSuccess(String jinkeAdType) {
            handleAdListener("adFetchSuccess",jinkeAdType,false);
        }
        @Override
        public void loadFail(String jinkeAdType) {
            handleAdListener("adFetchFail",jinkeAdType,false);
        }
        @Override
        public void showSuccess(String jinkeAdType) {
            handleAdListener("adShowSuccess",jinkeAdType,false);
        }
        @Override
        public void showFail(String jinkeAdType) {
            handleAdListener("adShowFail",jinkeAdType,false);
        }
        @Override
        public void adClosed(String jinkeAdType, boolean isComplete) {
            handleAdListener("adClose",jinkeAdType,isComplete);
        }
        @Override
        public void adClicked(String jinkeAdType) {
            handleAdListener("adClick",jinkeAdType,false);

        }

        @Override
        public void showComplete(String jinkeAdType) {
            handleAdListener("adShowCmplete",jinkeAdType,true);
        }
    };

    /**
     * Example: adClosed("reward", true) sends
     * {"ad_status":"adClose","ad_type":"reward","is_complete":true}, while loadFail("banner")
     * sends {"ad_status":"adFetchFail","ad_type":"banner"}.
     */
    private void handleAdListener(final String status, final String jinkeAdType,final boolean isComplete){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                try {
                    object.put(AD_STATUS, status);
                    object.put(AD_TYPE, jinkeAdType);
                    if ("adClose".equals(status)){
                        object.put(IS_COMPLETE, isComplete);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                 UnityPlayer.UnitySendMessage("JKSdk", "adStatus", object.toString());
            }
        });
    }

    /**
     * Type-keyed fetch; the type string goes to mAdImpl unchanged, on the UI thread.
     */
    public void fetchAd(final String jinkeAdType){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchAd(jinkeAdType);
            }
        });
    }

    /**
     * The fixed-kind ad wrappers below each post to the UI thread and skip the call when mAdImpl
     * is null.
     */
    public void fetchBannerAd(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.fetchBannerAd();
                }
            }
        });
    }

    public void isShowBannerAd(final boolean isShowBanner){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.isShowBannerAd(isShowBanner);
                }
            }
        });
    }


    /**
     * Deprecated overload that places the banner with a gravity and four margins; the other
     * overloads take only a gravity or a pixel size.
     */
    @Deprecated
    public void showBannerAd(final int gravity, final int topMargin, final int leftMargin, final int rightMargin, final int bottomMargin){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.showBannerAd(MainActivity.this,gravity, topMargin, leftMargin,rightMargin, bottomMargin);
                }
            }
        });
    }

    public void showBannerAd(final int gravity){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.showBannerAd(MainActivity.this,gravity);
                }
            }
        });
    }

    /**
     * Size variant: width and height in pixels are passed to mAdImpl together with this activity.
     */
    public void showBannerAd(final int widthPix, final int heightPix){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.showBannerAd(MainActivity.this,widthPix,heightPix);
                }
            }
        });
    }




    /**
     * The fetch and show calls for the inter and reward kinds follow the same guarded UI-thread
     * pattern and take no arguments.
     */
    public void fetchInterAd(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.fetchInterAd();
                }
            }
        });
    }

    public void showInterAd(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.showInterAd();
                }
            }
        });
    }

    public void fetchRewardAd(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.fetchRewardAd();
                }
            }
        });
    }

    public void showRewardAd(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdImpl != null){
                    mAdImpl.showRewardAd();
                }
            }
        });
    }

    /**
     * Like fetchAd, showAd and closeAd take the ad type string and pass it to mAdImpl on the UI
     * thread.
     */
    public void showAd(final String jinkeAdType){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showAd(jinkeAdType);
            }
        });
    }

    public void closeAd(final String jinkeAdType){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.closeAd(jinkeAdType);
            }
        });
    }
}
