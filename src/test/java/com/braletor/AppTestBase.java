package com.braletor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.braletor.activity.MainActivity;
import com.braletor.engine_common.SdkImpl.AdImpl;
import com.braletor.engine_common.SdkImpl.GdtImpl;
import com.braletor.engine_common.SdkImpl.MapImpl;
import com.braletor.engine_common.SdkImpl.O7SdkImpl;
import com.braletor.engine_common.SdkImpl.PushImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.unityCall.UnityCallImpl;
import com.jinke.pushlib.xinge.XinGePushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import cn.uc.gamesdk.UCGameSdk;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test in the app as Robolectric starts it (the manifest's Application first). Robolectric
 * keeps static fields from test to test, so the singletons that hold an activity or read the
 * settings once are dropped after each test, and the stand-ins' test switches are put back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The plugin loads once a process, on the first test's Application start, and answers on the
     * main looper: a test that ended before that answer ran would lose it for all that follow.
     */
    @Before
    public void loadPlugin() throws Exception {
        waitForPlugin();
    }

    @After
    public void dropSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{UnityCallImpl.class, UserCenterImpl.class, AdImpl.class, GdtImpl.class,
                O7SdkImpl.class, MapImpl.class, PushImpl.class, XinGePushManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        ((Map<?, ?>) field(EventBus.getInstance(), EventBus.class, "mListeners")).clear();
        UCGameSdk.setPaid(false);
        UCGameSdk.setExitConfirmed(false);
        com.evlato.sdk.Track.sPaid = false;
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants every permission of the manifest, as a user who allowed them all. */
    protected void grantAll() throws Exception {
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app()).grantPermissions(info.requestedPermissions);
    }

    /** Starts the game activity with every permission granted. */
    protected MainActivity startGame() throws Exception {
        grantAll();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The user-centre plugin loads on a thread of its own when the Application starts. */
    protected void waitForPlugin() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return field(null, com.quanorix.LoadClass.class, "mTrackObject") != null;
            }
        });
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The messages that Unity's object "JKSdk" has received under this method name. */
    protected List<String> unity(String method) {
        idle();
        List<String> messages = new ArrayList<String>();
        String prefix = "JKSdk." + method + ": ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** The last message under this method name, or fails when there is none. */
    protected String lastUnity(String method) {
        List<String> messages = unity(method);
        if (messages.isEmpty()) {
            throw new AssertionError("Unity got no " + method + "; got " + ShadowLog.getLogsForTag("Unity"));
        }
        return messages.get(messages.size() - 1);
    }

    /** The next activity that this one started; the permission requests that it made are passed over. */
    protected static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Whether a log line with this tag contains the text. */
    protected boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Sets (or, with null, removes) a setting until the next test's Application reads the files again. */
    protected static void setting(SdkConfig config, String key, String value) throws Exception {
        Properties properties = (Properties) field(config, SdkConfig.class, "mProperties");
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    protected static Object field(Object target, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
