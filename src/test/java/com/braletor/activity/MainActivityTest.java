/*
 * Drives MainActivity and UnityCallImpl under Robolectric and checks what reaches Unity and the
 * EventBus. The cases are the config keys after loading, the screen capture round trip, the order
 * of event ids over a whole lifecycle, the login retry after permissions, and logout on channel
 * type 1. Most tests start the game through AppTestBase, which grants the permissions before
 * building the activity. Each then calls the Unity-facing methods and reads Unity's answers from
 * the log with unity() and lastUnity(). It idles the main looper where an answer is posted rather
 * than sent at once.
 */
package com.braletor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.braletor.AppTestBase;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.main.Constant;
import com.braletor.unityCall.UnityCallImpl;
import com.braletor.utils.TrackSdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void getConfigKeysShowsTheSettingsWithTheIdsStoredOnLoad() throws Exception {
        // The ids go into the shared preferences before the game starts, because the keys are
        // expected to carry the values stored there at load; commit() writes them at once.
        app().getSharedPreferences(Constant.SP, Context.MODE_PRIVATE).edit()
                .putInt("distributor_id", 7).putInt("channel_id", 9).commit();
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        unityCall.setLoaderListener();
        // lastUnity fails unless loaderSuccess has reached Unity, so the keys below are read only
        // after loading.
        lastUnity("loaderSuccess");
        // getConfigKeys returns JSON text, and the stored ints 7 and 9 are expected back as the
        // strings "7" and "9".
        JSONObject keys = new JSONObject(unityCall.getConfigKeys());
        assertEquals("7", keys.getString("distributor_id"));
        assertEquals("9", keys.getString("channel_id"));
        assertEquals("UcSinglePurchaseManager", keys.getString("lib_billing_reflex_class_name"));
    }

    @Test
    public void captureSendsUnityThePathAndTheCompletionPostsTheFile() throws Exception {
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        // Firing the capture id makes the activity send Unity the relative path under which the
        // image is to be saved.
        EventBus.getInstance().fireEvent(Constant.EVENTID.CAPTURE_SCREEN_ID);
        assertEquals("unity3d/dessertchain.jpg", lastUnity("getCapture"));

        final List<Object> captured = new ArrayList<Object>();
        EventBus.getInstance().addListener(Constant.EVENTID.CAPTURE_SCREEN, new EventListener() {
            @Override
            public void onEvent(int id, Object obj) {
                captured.add(obj);
            }
        });
        // The completion is posted to the main looper, so nothing is captured until idle() runs
        // it; the event then carries MainActivity's static capture file path.
        unityCall.getCaptureCompleted("done");
        assertTrue(captured.isEmpty());
        idle();
        assertEquals(Arrays.<Object>asList(MainActivity.captureScreenFilePath), captured);
    }

    @Test
    public void theLifecycleFiresItsEventIds() throws Exception {
        grantAll();
        final List<Integer> fired = new ArrayList<Integer>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(int id, Object obj) {
                fired.add(id);
            }
        };
        // One listener is registered for each id that the lifecycle below should fire; the ids are
        // checked only by the order in which they arrive.
        for (int id : new int[]{-5, -3, -1, -2, -7, -4, -12, -13, -10, -9, -6}) {
            EventBus.getInstance().addListener(id, listener);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After the create, start and resume of setup() come pause, stop, restart and a new
        // intent; the back key, an activity result and destroy follow.
        controller.pause().stop().restart().newIntent(new Intent());
        MainActivity activity = controller.get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(); // the channel's exit dialog is cancelled
        Intent request = new Intent(activity, MainActivity.class);
        activity.startActivityForResult(request, 5);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        controller.destroy();
        // -3 appears twice, the second time after -12, so each firing of a registered id reaches
        // the listener and not only the first.
        assertEquals(Arrays.asList(-5, -3, -1, -2, -7, -4, -12, -3, -13, -10, -9, -6), fired);
    }

    @Test
    public void loginIsShownAgainOnceTheLoginPermissionsAreGranted() throws Exception {
        // The activity is built without grantAll, so showLogin fails with the 9998 code and the
        // activity asks for the login permissions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UnityCallImpl.getInstance(activity).showLogin();
        assertTrue(lastUnity("loginError").contains("9998"));
        grantAll();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);

        // A result under request code 1001 must not bring login back; only 1000 does, and its
        // success arrives later, so the test idles until it does.
        activity.onRequestPermissionsResult(1001, asked, granted);
        idle();
        assertTrue(unity("loginSuccess").isEmpty());
        activity.onRequestPermissionsResult(1000, asked, granted);
        idleUntil(() -> !unity("loginSuccess").isEmpty());
    }

    @Test
    public void logoutFollowsLoginToTheUserCentreOnChannelType1() throws Exception {
        // Both settings change only the in-memory properties until the next test's Application
        // reads the files again.
        setting(TrackSdkConfig.getInstance(), "single", "0");
        setting(TrackSdkConfig.getInstance(), "channel_type", "1");
        UnityCallImpl.getInstance(startGame()).logout();
        idleUntil(() -> !unity("logoutSuccess").isEmpty());
    }
}
