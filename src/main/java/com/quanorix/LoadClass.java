/*
 * Forwards calls from the host app into a tracking plugin loaded from a separate dex file, using
 * reflection throughout. getObject must run first: it resolves two plugin classes, runs the
 * plugin's static init with the context and main handler, and caches the plugin's sInstance. Every
 * other method checks the cached class and silently returns (or returns "") while it is null, so
 * calls made before loading are dropped. A few of them instead set a flag on Initialization.
 * Exceptions from the plugin are caught, printed and logged per method, so a missing or renamed
 * plugin method never reaches the caller.
 */
package com.quanorix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import com.braletor.main.Constant;
import com.quanorix.util.PluginConfig;
import com.quanorix.util.ReflectInvoker;
import com.quanorix.internal.PluginHandle;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class LoadClass {
    /**
     * Read from the plugin class's static sInstance field after init. It is the receiver for the
     * instance-style calls below, and it stays null until getObject has run.
     */
    private static Object mTrackObject;
    /**
     * Resolved through the plugin's class loader. Almost every public method uses it as its
     * readiness check: a null value means the plugin is not loaded, and the call becomes a no-op.
     */
    private static Class mTrackClass;
    /**
     * Second plugin class, resolved alongside mTrackClass. Only onPageStart and onPageEnd use it
     * and check it.
     */
    private static Class mTrackGAClass;
    /**
     * Replaced on every getObject call. setDebuggable uses it both as its own readiness check and
     * as the loader to resolve classes with.
     */
    private static DexClassLoader dexClassLoader;

    /**
     * Runs on the main thread from PluginLoader once the plugin file has loaded. All failures
     * propagate as exceptions so the caller can report a load failure. The classes and instance
     * are cached, so a repeated call reuses the first results and only replaces dexClassLoader.
     */
    public static void getObject(Context context) throws Exception {
        PluginHandle pluginHandle = PluginManager.getInstance(context).getPlugin(PluginConfig.PLUGIN_NAME);
        if (pluginHandle == null) {
            throw new Exception("load plugin fail for:" + PluginConfig.PLUGIN_NAME);
        }
        // The handle's loader must really be a DexClassLoader; any other loader type fails here
        // with a ClassCastException that reaches the caller.
        dexClassLoader = (DexClassLoader) pluginHandle.getClassLoader();
        Class classProxy = Class.forName(PluginConfig.CLASS_LOADER_CLASS);
        // The load-class method is looked up on the configured class and then invoked with the
        // plugin's loader as receiver. Plugin classes are therefore resolved through that loader
        // rather than this class's own loader.
        Method methodProxy = classProxy.getMethod(PluginConfig.LOAD_CLASS_METHOD, String.class);
        methodProxy.setAccessible(true);
        if(mTrackClass == null) {
            mTrackClass = (Class) methodProxy.invoke(dexClassLoader, PluginConfig.TRACK_CLASS);
        }
        if(mTrackGAClass == null) {
            mTrackGAClass = (Class) methodProxy.invoke(dexClassLoader, PluginConfig.TRACK_GA_CLASS);
        }

        if (mTrackObject == null) {
            // Static init call (null receiver) given the context and Initialization's main
            // handler. It is guarded by mTrackObject, not by the classes, so if sInstance is still
            // null afterwards the next getObject runs init again.
            ReflectInvoker.invokeMethod(mTrackClass, null, PluginConfig.INIT_METHOD, new Class[]{Context.class, Handler.class}, new Object[]{context, Initialization.mainHandler});
            mTrackObject = ReflectInvoker.getFieldValue(mTrackClass, null, "sInstance");
        }
    }

    /**
     * No-op until getObject has set the loader. The log utility class is resolved on every call
     * rather than cached, and any failure is only logged, so the debug flag simply stays
     * unchanged.
     */
    public static void setDebuggable(boolean debuggable) {
        if(LoadClass.dexClassLoader == null){
            return;
        }
        try {
            Class classProxy = Class.forName(PluginConfig.CLASS_LOADER_CLASS);
            Method methodProxy = classProxy.getMethod(PluginConfig.LOAD_CLASS_METHOD, String.class);
            methodProxy.setAccessible(true);
            Class dexClass = (Class) methodProxy.invoke(LoadClass.dexClassLoader, "com.evlato.sdk.utils.LogUtils");
            Method setDebuggable = dexClass.getDeclaredMethod("setDebuggable", boolean.class);
            // Null receiver because the plugin's setDebuggable is static; getDeclaredMethod also
            // means it must be declared on that exact class.
            setDebuggable.invoke(null, debuggable);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "error : " + e.getCause());
        }
    }


    /**
     * Before the plugin is ready, this sets Initialization.isShowPermissions instead of calling
     * through. Once ready, it calls the plugin's static requestPermissions with the activity.
     */
    public static void showPermissions(Activity activity) {
        if (mTrackClass == null) {
            Initialization.isShowPermissions = true;
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, null, "requestPermissions", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            Log.i("LogUtils", "requestPermissions error : " + e.getCause());
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as showPermissions: before loading it sets Initialization.isShowLogin;
     * afterwards it calls the plugin's static showLogin.
     */
    public static void showLogin(Activity activity) {
        Log.d("LogUtils", "LoadClass-showLogin");
        if (mTrackClass == null) {
            Initialization.isShowLogin = true;
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, null, "showLogin", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            Log.i("LogUtils", "showLogin1 error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Unlike showLogin, there is no flag here, so a logout before the plugin loads is simply lost.
     */
    public static void logout() {
        if(mTrackClass == null){
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "logout", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "logout error : " + e.getCause());
        }
    }

    /**
     * The only lifecycle forwarder that records an early call, through
     * Initialization.isRunOnCreate. Otherwise it passes the activity to the plugin instance.
     */
    public static void onActivityCreate(Activity activity) {
        if (mTrackClass == null) {
            Initialization.isRunOnCreate = true;
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "onActivityCreate", new Class[]{Activity.class}, new Object[]{activity});
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityCreate error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Early calls set Initialization.isRunOnResume. The remaining lifecycle forwarders (restart,
     * pause, stop, destroy) drop early calls without any flag.
     */
    public static void onActivityResume() {
        if (mTrackClass == null) {
            Initialization.isRunOnResume = true;
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "onActivityResume", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "onActivityResume error : " + e.getCause());
        }
    }

    public static void onActivityRestart() {
        if (mTrackClass == null) {
            return;
        }

        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "onActivityRestart", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityRestart error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onActivityPause() {
        if (mTrackClass == null) {
            return;
        }

        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "onActivityPause", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityPause error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onActivityStop() {
        if(mTrackClass == null){
            return;
        }

        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "onActivityStop", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityStop error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onActivityDestroy() {
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "onActivityDestroy", new Object[0]);

        } catch (Exception e) {
            Log.i("LogUtils", "onActivityDestroy error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Forwards the new configuration to the plugin instance; the parameter type must match
     * Configuration exactly for reflection to find the method.
     */
    public static void onConfigurationChanged(Configuration configuration) {
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "onConfigurationChanged", new Class[]{Configuration.class}, new Object[]{configuration});
        } catch (Exception e) {
            Log.i("LogUtils", "onConfigurationChanged error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * The parameter types are spelled out so reflection matches the plugin's (int, String[],
     * int[]) signature; requestCode is boxed to Integer for the call.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "onRequestPermissionsResult", new Class[]{int.class, String[].class, int[].class}, new Object[]{requestCode, permissions, grantResults});
        } catch (Exception e) {
            Log.i("LogUtils", "onRequestPermissionsResult error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Gated on mTrackGAClass rather than mTrackClass. It passes the activity's application
     * context, not the activity, to a static plugin method.
     */
    public static void onPageStart(Activity context, String event) {
        if (mTrackGAClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackGAClass, null, "onPageStart", new Class[]{Context.class, String.class}, new Object[]{context.getApplicationContext(), event});
        } catch (Exception e) {
            Log.i("LogUtils", "onPageStart error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onPageEnd() {
        if (mTrackGAClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackGAClass, null, "onPageEnd", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onPageEnd error : " + e.getCause());
            e.printStackTrace();
        }
    }


    public static void accountAuth() {
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "accountAuthEnd", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "accountAuthEnd error : " + e.getCause());
        }

    }

    /**
     * Returns "" both when the plugin is absent and when the call throws. On success it returns
     * the plugin's value cast to String, which is null if the plugin returned null.
     */
    public static String getPhoneNotchInfo() {
        String result = "";
        if (mTrackClass == null) {
            return "";
        }
        try {
            result = (String) ReflectInvoker.callMethod(mTrackClass, null, "getPhoneNotchInfo", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "getPhoneNotchInfo error : " + e.getCause());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same contract as getPhoneNotchInfo: "" when not loaded or on failure, otherwise the plugin's
     * string from a static call.
     */
    public static String getPhoneMessages() {
        String result = "";
        if (mTrackClass == null) {
            return "";
        }
        try {
            result = (String) ReflectInvoker.callMethod(mTrackClass, null, "getPhoneMessages", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "getPhoneMessages error : " + e.getCause());
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Both url and flag go to the plugin instance; flag is boxed and matched against int.class.
     */
    public static void goToWeb(String url,int flag) {
        Log.d("LogUtils", "LoadClass goToWeb");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "goToWeb", new Class[]{String.class,int.class}, new Object[]{url,flag});
        } catch (Exception e) {
            Log.i("LogUtils", "goToWeb error : " + e.getCause());
            e.printStackTrace();
        }
    }


    /**
     * The event wrappers below only pick an event id and hand the arguments on unchanged. The
     * readiness check and list conversion happen in onEvent.
     */
    public static void roleRegister(Object... args) {
        Log.i("LogUtils", "LoadClass roleRegister");
        onEvent(Constant.EVENTID.ROLE_REGISTER, args);
    }

    public static void roleLogin(Object... args) {
        Log.i("LogUtils", "LoadClass roleLogin");
        onEvent(Constant.EVENTID.ROLE_LOGIN, args);
    }

    public static void roleLogout(Object... args) {

    }

    /**
     * The numeric event ids in this and the following wrappers are passed through to the plugin as
     * they stand.
     */
    public static void payRequest(Object... args) {
        Log.i("LogUtils", "LoadClass payRequest");
        onEvent(118, args);
    }

    public static void paySuccess(Object... args) {
        Log.i("LogUtils", "LoadClass paySuccess");
        onEvent(115, args);
    }

    public static void payFail(Object... args) {
        Log.i("LogUtils", "LoadClass payFail");
        onEvent(116, args);
    }

    public static void payCancel(Object... args) {
        Log.i("LogUtils", "LoadClass payCancel");
        onEvent(117, args);
    }

    public static void postCrashLog(Object... args) {
        Log.i("LogUtils", "LoadClass postCrashLog");
        onEvent(123, args);
    }

    /**
     * The first argument is the event id to send.
     */
    public static synchronized void alterCurrency(Object... args) {
        Log.i("LogUtils", "LoadClass alterCurrency");
        // The first argument is only read, not removed, so the whole argument array, id included,
        // is forwarded. For example, alterCurrency(7, "gold", 50) sends id 7 with the list [7,
        // "gold", 50]. An empty call fails at getFirst and a non-Integer first argument fails the
        // cast; both happen outside any catch.
        LinkedList<Object> p = new LinkedList<Object>();
        for (Object o : args) {
            p.add(o);
        }
        onEvent((Integer) p.getFirst(), args);
    }

    public static void startStep(Object... args) {
        Log.i("LogUtils", "LoadClass startStep");
        onEvent(Constant.EVENTID.STEP_START, args);
    }

    public static void finishStep(Object... args) {
        Log.i("LogUtils", "LoadClass finishStep");
        onEvent(Constant.EVENTID.STEP_END, args);
    }

    public static void startTask(Object... args) {
        Log.i("LogUtils", "LoadClass startTask");
        onEvent(Constant.EVENTID.TASK_START, args);
    }

    public static void processingTask(Object... args) {
        Log.i("LogUtils", "LoadClass processingTask");
        onEvent(Constant.EVENTID.TASK_PROCESSING, args);
    }

    public static void finishTask(Object... args) {
        Log.i("LogUtils", "LoadClass finishTask");
        onEvent(Constant.EVENTID.TASK_FINISH, args);
    }

    public static void operateFinal(Object... args) {
        Log.i("LogUtils", "LoadClass operateFinal");
        onEvent(144, args);
    }

    public static void postErrorLog(Object... args) {
        Log.i("LogUtils", "LoadClass postErrorLog");
        onEvent(141, args);
    }

    /**
     * Shared path for every event wrapper. It returns quietly before the plugin loads; otherwise
     * it calls the plugin instance's onEvent(int, LinkedList).
     */
    private static void onEvent(int eventId, Object... args) {
        if (mTrackClass == null) {
            return;
        }
        // The arguments are copied into a LinkedList because the plugin method is looked up with
        // LinkedList.class as its second parameter type. An empty varargs call sends an empty
        // list.
        LinkedList<Object> p = new LinkedList<Object>();
        for (Object o : args) {
            p.add(o);
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "onEvent", new Class[]{int.class, LinkedList.class}, new Object[]{eventId, p});
        } catch (Exception e) {
            Log.i("LogUtils", "onEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Eight values forwarded in fixed order. The declared types must match the plugin's signature
     * exactly, with type as int and the rest as String.
     */
    public static void addThirdUser(int type, String gameId, String gameRole, String role_id, String role_level, String server_id, String server_name, String extension) {
        Log.d("LogUtils", "LoadClass addThirdUser");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "addThirdUser", new Class[]{int.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, new Object[]{type, gameId, gameRole, role_id, role_level, server_id, server_name, extension});
        } catch (Exception e) {
            Log.i("LogUtils", "addThirdUser error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same as customizeEvent except that the string "ad" is appended after the caller's values.
     * For example, ("click", 3) becomes ["click", 3, "ad"].
     */
    public static void adCustomizeEvent(Object... args) {
        Log.d("LogUtils", "LoadClass adCustomizeEvent");
        if (mTrackClass == null) {
            return;
        }
        LinkedList<Object> p = new LinkedList<Object>();
        for (Object o : args) {
            p.add(o);
        }
        p.add("ad");
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "customizeEvent", new Class[]{LinkedList.class}, new Object[]{p});
        } catch (Exception e) {
            Log.i("LogUtils", "customizeEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Copies the arguments, in order, into a LinkedList with nothing added, and passes it to the
     * plugin instance's customizeEvent.
     */
    public static void customizeEvent(Object... args) {
        Log.d("LogUtils", "LoadClass customizeEvent");
        if (mTrackClass == null) {
            return;
        }

        LinkedList<Object> p = new LinkedList<Object>();
        for (Object o : args) {
            p.add(o);
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "customizeEvent", new Class[]{LinkedList.class}, new Object[]{p});
        } catch (Exception e) {
            Log.i("LogUtils", "customizeEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same list conversion as customizeEvent, but it targets a separately named plugin method and
     * appends no tag.
     */
    public static void customizeEventToALiYun(Object... args) {
        Log.d("LogUtils", "LoadClass customizeEventToALiYun");
        if (mTrackClass == null) {
            return;
        }

        LinkedList<Object> p = new LinkedList<Object>();
        for (Object o : args) {
            p.add(o);
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "customizeEventToALiYun", new Class[]{LinkedList.class}, new Object[]{p});
        } catch (Exception e) {
            Log.i("LogUtils", "customizeEventToALiYun error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Static plugin call with no arguments. This and the two sensor starters use a null receiver,
     * so they do not depend on mTrackObject.
     */
    public static void gotoMarket() {
        Log.d("LogUtils", "LoadClass gotoMarket");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, null, "gotoMarket", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "gotoMarket error : " + e.getCause());
        }

    }

    public static void startGravitySensor() {
        Log.d("LogUtils", "LoadClass startGravitySensor");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, null, "startGravitySensor", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "startGravitySensor error : " + e.getCause());
        }

    }

    public static void startGyroscopeSensor() {
        Log.d("LogUtils", "LoadClass startGyroscopeSensor");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, null, "startGyroscopeSensor", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "startGyroscopeSensor error : " + e.getCause());
        }

    }

    /**
     * time is boxed to Long and matched against long.class, so the plugin method must take a
     * primitive long.
     */
    public static void startVibrate(long time) {
        Log.d("LogUtils", "LoadClass startVibrate");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "startVibrate", new Class[]{long.class}, new Object[]{time});
        } catch (Exception e) {
            Log.i("LogUtils", "startVibrate error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Static call with a null receiver, like gotoMarket; failures are only logged.
     */
    public static void startLocation() {
        Log.d("LogUtils", "LoadClass startLocation");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, null, "startLocation", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "startLocation error : " + e.getCause());
        }
    }

    /**
     * Twelve-argument purchase form. Reflection picks the plugin overload by this exact type list,
     * so serverId stays an int placed before paySign.
     */
    public static void launchPurchase(String currencyType, String currencyNumber, String serialNumber, int price, String productName, int pro_num, String gameRole, String roleId, int serverId, int paySign, int requestPayNotifier, String notifyUrl) {
        Log.d("LogUtils", "LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class, String.class, int.class, int.class, int.class, String.class}, new Object[]{currencyType, currencyNumber, serialNumber, price, productName, pro_num, gameRole, roleId, serverId, paySign, requestPayNotifier, notifyUrl});
        } catch (Exception e) {
            Log.i("LogUtils", "launchPurchase error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Calls the plugin instance's restartApp; before loading, it is a silent no-op.
     */
    public static void restartApp() {
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.callMethod(mTrackClass, mTrackObject, "restartApp", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "restart error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Passes the info string to the plugin instance unchanged.
     */
    public static void loginThirdAccount(String info) {
        Log.d("LogUtils", "LoadClass loginThirdAccount");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "loginThirdAccount", new Class[]{String.class}, new Object[]{info});
        } catch (Exception e) {
            Log.i("LogUtils", "loginThirdAccount error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Fourteen-argument form: notifyUrl comes before serverId here, unlike the twelve-argument
     * form, and orderId and tData follow. Callers must not assume the two overloads share an
     * argument order.
     */
    public static void launchPurchase(String currencyType, String currencyNumber, String serialNumber, int price, String productName, int pro_num, String gameRole, String roleId, String notifyUrl, int serverId, int paySign, int requestPayNotifier, String orderId, String tData) {
        Log.d("LogUtils", "LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class, String.class, String.class, int.class, String.class, int.class, String.class, String.class, String.class, int.class, int.class, int.class, String.class, String.class}, new Object[]{currencyType, currencyNumber, serialNumber, price, productName, pro_num, gameRole, roleId, notifyUrl, serverId, paySign, requestPayNotifier, orderId, tData});
        } catch (Exception e) {
            Log.i("LogUtils", "launchPurchase error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Single-string purchase form; the plugin's one-String overload of launchPurchase is selected
     * by its parameter list.
     */
    public static void launchPurchase(String data) {
        Log.d("LogUtils", "LoadClass launchPurchase");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "launchPurchase", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            Log.i("LogUtils", "launchPurchase error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Both strings are forwarded in the given order, tData first.
     */
    public static void obtainSign(String tData, String notifyUrl) {
        Log.d("LogUtils", "LoadClass obtainSign");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "obtainSign", new Class[]{String.class, String.class}, new Object[]{tData, notifyUrl});
        } catch (Exception e) {
            Log.i("LogUtils", "obtainSign error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Forwards the data string to the plugin's queryOrder; nothing is returned to the caller.
     */
    public static void queryOrder(String data) {
        Log.d("LogUtils", "LoadClass queryOrder");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "queryOrder", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            Log.i("LogUtils", "queryOrder error : " + e.getCause());
            e.printStackTrace();
        }
    }
    /**
     * Forwards the data string unchanged; the result of the verification is not returned here.
     */
    public static void commonPayVerify(String data) {
        Log.d("LogUtils", "LoadClass commonPayVerify");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "commonPayVerify", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            Log.i("LogUtils", "commonPayVerify error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same single-string forwarding as commonPayVerify, to a separately named plugin method.
     */
    public static void renewPostCommonPayVerify(String data) {
        Log.d("LogUtils", "LoadClass renewPostCommonPayVerify");
        if (mTrackClass == null) {
            return;
        }
        try {
            ReflectInvoker.invokeMethod(mTrackClass, mTrackObject, "renewPostCommonPayVerify", new Class[]{String.class}, new Object[]{data});
        } catch (Exception e) {
            Log.i("LogUtils", "renewPostCommonPayVerify error : " + e.getCause());
            e.printStackTrace();
        }
    }

}
