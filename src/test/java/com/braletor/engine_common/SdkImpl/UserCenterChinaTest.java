/*
 * Runs the user-centre features as Unity calls them and reads each answer back from the messages
 * recorded for Unity, from EventBus listeners, or from lines logged under the plugin's EvlatoSdk
 * tag. Small helpers reset static singletons by reflection, subscribe to an EventBus id, fire
 * one-entry events and run the looper until a Unity message appears. The loader test clears every
 * static cache on the loading path before it starts; the other tests start the game through game()
 * and call UnityCallImpl on it directly.
 */
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.braletor.AppTestBase;
import com.braletor.activity.MainActivity;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.main.StartActivity;
import com.braletor.unityCall.UnityCallImpl;
import com.braletor.utils.TrackSdkConfig;
import com.evlato.sdk.Track;
import com.quanorix.Initialization;
import com.quanorix.LoadClass;
import com.quanorix.PluginLoader;
import com.quanorix.util.PluginConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user-centre jobs as Unity calls them through UnityCallImpl and MainActivity: each reaches the
 * plugin (stand-in com.evlato.sdk) through UserCenterImpl, UserCenterChina and LoadClass, and its
 * answer comes back to Unity or to the EventBus.
 */
public class UserCenterChinaTest extends AppTestBase {

    private UnityCallImpl game() throws Exception {
        return UnityCallImpl.getInstance(startGame());
    }

    /**
     * Writes a private static field by name, used to null singletons and cached classes so the
     * next access rebuilds them; getDeclaredField sees only fields declared on that class itself,
     * so a renamed field throws NoSuchFieldException.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** What the EventBus carries under this id from now on. */
    private static List<Object> listen(int id) {
        // The list grows as events under the id arrive, so tests count deliveries by its size
        // after firing.
        final List<Object> got = new ArrayList<Object>();
        EventBus.getInstance().addListener(id, new EventListener() {
            @Override
            public void onEvent(int i, Object obj) {
                got.add(obj);
            }
        });
        return got;
    }

    private static void fire(int id, String key, String value) {
        // Wraps one key and value as the event payload; singletonMap is immutable, so a receiver
        // cannot add to it.
        EventBus.getInstance().fireEvent(id, Collections.singletonMap(key, value));
    }

    private void waitForUnity(final String method) throws Exception {
        // Keeps running looper work until the method has at least one recorded message, since the
        // loader reports its result asynchronously and an assertion right after init could find
        // nothing yet.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !unity(method).isEmpty();
            }
        });
    }

    @Test
    public void theLoaderTellsItsResultAndThenRunsWhatWasAskedBeforeIt() throws Exception {
        waitForPlugin();
        // A fresh process whose plugin cannot be copied out: its folder is taken by a file.
        for (String name : new String[]{"mTrackClass", "mTrackGAClass", "mTrackObject", "dexClassLoader"}) {
            // Nulling the cached classes, the cached object and the class loader makes LoadClass
            // load again instead of reusing what an earlier test set up.
            setStatic(LoadClass.class, name, null);
        }
        setStatic(PluginLoader.class, "instance", null);
        setStatic(UserCenterImpl.class, "userCenter", null);
        setStatic(UserCenterChina.class, "userCenterChina", null);
        File dir = new File(app().getFilesDir(), PluginConfig.PLUGIN_DIR);
        File[] files = dir.listFiles();
        // listFiles returns null when the path is missing or is not a directory, so that case
        // falls back to an empty array.
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
        dir.delete();
        // createNewFile returns false if anything is still at the path, so the assert proves the
        // folder was really removed.
        assertTrue(dir.createNewFile());

        grantAll();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityCallImpl unityCall = UnityCallImpl.getInstance(activity);
        // The listener and the login request come before init, so both are waiting when the load
        // ends.
        unityCall.setLoaderListener();
        unityCall.showLogin();
        UserCenterImpl.getInstance().init(app());
        waitForUnity("loaderFail");
        assertEquals("loader fail", lastUnity("loaderFail"));
        // After the failed load the pending login is not run: neither loaderSuccess nor
        // loginSuccess has been sent.
        assertTrue(unity("loaderSuccess").isEmpty());
        assertTrue(unity("loginSuccess").isEmpty());

        // The next start loads it: the calls made before the load run, then Unity hears success.
        assertTrue(dir.delete());
        // Clearing the loader singleton again makes init build a new loader rather than reuse the
        // one from the failed attempt.
        setStatic(PluginLoader.class, "instance", null);
        UserCenterImpl.getInstance().init(app());
        waitForUnity("loaderSuccess");
        // The showLogin asked before either load ran once the load succeeded, so a guest login
        // reached Unity; the activity's create and resume calls were replayed to the plugin too.
        assertEquals("guest", new JSONObject(lastUnity("loginSuccess")).getString("mode"));
        assertTrue(logged("EvlatoSdk", "onActivityCreate MainActivity"));
        assertTrue(logged("EvlatoSdk", "onActivityResume"));
        // The pending flags in Initialization are all false once their calls have run.
        assertFalse(Initialization.isShowLogin || Initialization.isRunOnCreate || Initialization.isRunOnResume);
        // A listener set after the load has ended hears the result at once.
        unityCall.setLoaderListener();
        // Two successes against one failure: the second success goes to the listener set again
        // just above, and the earlier failure is not repeated.
        assertEquals(2, unity("loaderSuccess").size());
        assertEquals(1, unity("loaderFail").size());
    }

    @Test
    public void showLoginAndLogoutAnswerUnity() throws Exception {
        UnityCallImpl unityCall = game();
        unityCall.showLogin();
        JSONObject account = new JSONObject(lastUnity("loginSuccess"));
        assertEquals(0, account.getInt("code"));
        assertEquals("guest", account.getString("mode"));
        // open_id is checked only for its 32-character length and access_token only for being
        // non-empty, since their values are not fixed.
        assertEquals(32, account.getString("open_id").length());
        assertFalse(account.getString("access_token").isEmpty());
        unityCall.logout();
        assertEquals("logoutSuccess", lastUnity("logoutSuccess"));
    }

    @Test
    public void showLoginWithoutThePermissionsReports9998AndAsksForThem() throws Exception {
        // Built without calling grantAll, so the permissions showLogin needs are not granted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityCallImpl.getInstance(activity).showLogin();
        JSONObject error = new JSONObject(lastUnity("loginError"));
        assertEquals(9998, error.getInt("code"));
        assertTrue(error.getString("message").contains("android.permission."));
        // 1000 is the request code showLogin uses when it asks for the missing permissions.
        assertEquals(1000, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(unity("loginSuccess").isEmpty());
    }

    @Test
    public void thirdPartyLoginFiresEvent1105AndLogsIn() throws Exception {
        UnityCallImpl unityCall = game();
        unityCall.setThirdLoginListener();
        List<Object> thirdLogins = listen(1105);
        // Event 1100 carries the third-party payload; a success both sends loginSuccess to Unity
        // and fires 1105, and the open_id in the 1105 JSON must equal the one Unity got.
        fire(1100, "third_login_message", "{\"uid\":\"u1\"}");
        JSONObject account = new JSONObject(lastUnity("loginSuccess"));
        assertEquals(11, account.getInt("account_type"));
        assertEquals(1, thirdLogins.size());
        assertEquals(new JSONObject((String) thirdLogins.get(0)).getString("open_id"), account.getString("open_id"));
        // A refused third-party login is a login error.
        fire(1100, "third_login_message", "");
        // The empty message adds exactly one loginError and leaves loginSuccess at its single
        // earlier entry.
        assertEquals(1, unity("loginError").size());
        assertEquals(1, unity("loginSuccess").size());
    }

    @Test
    public void payThroughTheUserCentreAnswersUnpaid() throws Exception {
        UnityCallImpl unityCall = game();
        unityCall.setPayListener();
        setting(TrackSdkConfig.getInstance(), "lib_billing_reflex_class_name", "BlackPurchaseManager");
        // launchPay and showPay take different argument lists; launchPay also carries the open id,
        // and each call has its own cp order id.
        unityCall.launchPay("gold_60", "cp1", "", 600, "CNY", 1, "r1", "open1", "hero", 0, 5, 1, "", "60 gold");
        unityCall.showPay("gold_60", "cp2", "", 600, "CNY", 1, "r1", "hero", 0, 5, 1, "60 gold");
        List<String> fails = unity("payFail");
        // Both calls fail while the plugin reports unpaid, and each failure message names the
        // product id gold_60.
        assertEquals(2, fails.size());
        for (String fail : fails) {
            JSONObject json = new JSONObject(fail);
            assertTrue(json.has("code"));
            assertTrue(json.getString("message").contains("gold_60"));
        }
        assertTrue(unity("paySuccess").isEmpty());
        Track.sPaid = true;
        // With Track.sPaid set the same showPay succeeds, and the paySuccess JSON carries a
        // jk_order_id.
        unityCall.showPay("gold_60", "cp3", "", 600, "CNY", 1, "r1", "hero", 0, 5, 1, "60 gold");
        assertTrue(lastUnity("paySuccess").contains("jk_order_id"));
    }

    @Test
    public void obtainSignFiresEvent1107() throws Exception {
        game();
        List<Object> signs = listen(1107);
        Map<String, String> sign = new HashMap<String, String>();
        // Event 1101 needs both sign_str and sign_type, so this map is built by hand instead of
        // through fire.
        sign.put("sign_str", "a=1&b=2");
        sign.put("sign_type", "key");
        EventBus.getInstance().fireEvent(1101, sign);
        // The signature arrives asynchronously, so the looper is drained before counting.
        idle();
        assertEquals(1, signs.size());
        // The result is 32 lowercase hex digits, the form of an MD5 digest; its value is not
        // checked.
        assertTrue(((String) signs.get(0)).matches("[0-9a-f]{32}"));
        // Nothing to sign: the refusal goes to Unity's payFail.
        fire(1101, "sign_str", "");
        // An empty sign_str sends one payFail and fires no new 1107, so signs stays at one.
        assertEquals(1, unity("payFail").size());
        assertEquals(1, signs.size());
    }

    @Test
    public void payVerificationsAndOrderQueryAnswerUnpaid() throws Exception {
        game().setPayListener();
        // Events 1102, 1103 and 1104 carry the order reference under different keys; each fails
        // with a message holding j1, j2 or j3 in firing order.
        fire(1102, "orderInfo", "{\"jk_order_id\":\"j1\"}");
        fire(1103, "extra_str", "certify-j2");
        fire(1104, "jk_order_id", "j3");
        List<String> fails = unity("payFail");
        assertEquals(3, fails.size());
        for (int i = 0; i < 3; i++) {
            // The raw message is the assertion's text, so a failure shows what Unity received.
            assertTrue(fails.get(i), new JSONObject(fails.get(i)).getString("message").contains("j" + (i + 1)));
        }
    }

    @Test
    public void trackingCallsReachThePluginWithTheirEventIds() throws Exception {
        UnityCallImpl u = game();
        u.roleRegister(1, "party", "r1", 5, 100, 0, 0, 0, 0, 0, "", 0);
        u.roleLogin(2, "party", "r1", 5, 100, 0, 0, 0, 0, 0, "", 0);
        u.payRequest(3, "party", 9, 1, 600, "gold", 600, "CNY", "hero", "r1", 100);
        u.paySuccess(4, "party", 9, 1, 600, "gold", 600, "CNY", "hero", "r1", 100);
        u.payFail(5, "party", 9, 1, 600, "gold", 600, "CNY", "hero", "r1", 100);
        u.payCancel(6, "party", 9, 1, 600, "gold", 600, "CNY", "hero", "r1", 100);
        u.alterCurrency(7, "r1", "hero", 1, "5", 10, 1, 0, 0, 0, "gold", 9, "c9");
        u.stepStart(8, "s", 1);
        u.stepEnd(9, "s", 1);
        u.taskStart(10, "t", 0, 1, 1);
        u.taskProcessing(11, "t", 1, 1, 1, 3);
        u.taskFinish(12, "t", 3, 2, 1);
        u.postCrashLog("crash");
        u.postErrorLog("error");
        u.operateFinal(13, "op");
        u.customizeEvent(14, "v");
        u.adCustomizeEvent(15);
        u.customizeEventToALiYun(16, "p");
        u.accountAuthToGameTime();
        // These are partial lines pinning only the plugin call, its event code and leading
        // arguments: roleRegister with id 1 must log onEvent 112, alterCurrency with id 7 logs
        // onEvent 7, adCustomizeEvent adds ad as its second argument, and accountAuthToGameTime
        // logs accountAuthEnd.
        for (String line : new String[]{"onEvent 112 [1, party", "onEvent 113 [2, party", "onEvent 118 [3, party",
                "onEvent 115 [4, party", "onEvent 116 [5, party", "onEvent 117 [6, party", "onEvent 7 [7, r1",
                "onEvent 134 [8, s, 1]", "onEvent 135 [9, s, 1]", "onEvent 136 [10, t", "onEvent 137 [11, t",
                "onEvent 138 [12, t", "onEvent 123 [crash]", "onEvent 141 [error]", "onEvent 144 [13, op]",
                "customizeEvent [14, v]", "customizeEvent [15, ad]", "customizeEventToALiYun [16, p]", "accountAuthEnd"}) {
            assertTrue(line, logged("EvlatoSdk", line));
        }
    }

    @Test
    public void phoneMessagesAndNotchInfoComeFromTheDevice() throws Exception {
        UnityCallImpl unityCall = game();
        // getPhoneMessages must report this app's package name, and getPhoneNotchInfo reports no
        // notch on the test device.
        assertEquals(app().getPackageName(), new JSONObject(unityCall.getPhoneMessages()).getString("package_name"));
        assertFalse(new JSONObject(unityCall.getPhoneNotchInfo()).getBoolean("has_notch"));
    }

    @Test
    public void sensorReadingsReachUnityAndVibrateVibrates() throws Exception {
        UnityCallImpl unityCall = game();
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // Robolectric's SensorManager lists no sensors until they are added, so both are
        // registered before the listeners start.
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(gyroscope);
        unityCall.setSensorListener();
        unityCall.startGravitySensor();
        unityCall.startGyroscopeSensor();
        // Readings are x, y, z: gravityMsg is checked on y = 9.5 and gyroscopeMsg on x = 0.5,
        // within 0.001 since the values pass through floats.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{0f, 9.5f, 1f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(gyroscope, new float[]{0.5f, 0f, 0f}).build());
        assertEquals(9.5, new JSONObject(lastUnity("gravityMsg")).getDouble("y"), 0.001);
        assertEquals(0.5, new JSONObject(lastUnity("gyroscopeMsg")).getDouble("x"), 0.001);

        unityCall.startVibrate(300);
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The shadow Vibrator records the duration asked for, so 300 ms must pass through
        // unchanged.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void webMarketAndRestartStartTheirActivities() throws Exception {
        MainActivity activity = startGame();
        UnityCallImpl unityCall = UnityCallImpl.getInstance(activity);
        unityCall.goToWeb("https://example.com/event", 1);
        // Each nextStarted call takes the next intent the activity started, so the three checks
        // follow the order of the calls.
        Intent web = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/event", web.getDataString());
        unityCall.gotoMarket();
        assertEquals("market://details?id=" + app().getPackageName(), nextStarted(activity).getDataString());
        unityCall.restartApp();
        assertEquals(StartActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
