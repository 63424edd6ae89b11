/*
 * Exercises the UC channel's single-purchase flow and its exit dialog through the Unity-facing
 * calls of UnityCallImpl. Pay requests go in through launchPay, and their outcome is read back
 * from Unity's log or from a toast. The switches UCGameSdk.setPaid and Track.sPaid decide whether
 * an order counts as paid, and AppTestBase resets both after each test. The exit dialog is counted
 * from the "LogUtils" lines that the manager writes. The permission check runs with all
 * permissions granted except storage.
 */
package com.braletor.bill;

import android.Manifest;
import android.os.Bundle;
import android.view.KeyEvent;

import com.braletor.AppTestBase;
import com.braletor.activity.MainActivity;
import com.braletor.main.CheckPermissionsActivity;
import com.braletor.unityCall.UnityCallImpl;
import com.braletor.utils.TrackSdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.uc.gamesdk.UCGameSdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UcSinglePurchaseManagerTest extends AppTestBase {

    /** Unity's current launchPay: 600 fen of "gem_1". */
    private static void launchPay(UnityCallImpl unity) {
        // The 600 passed here comes back in the UC pay bundle as "6.0", a hundredth of it, which
        // the paid-order test checks.
        unity.launchPay("gem_1", "cp_1", "", 600, "CNY", 1, "role_1", "open_1", "hero", 0, 10, 0, "", "60 gems");
    }

    /**
     * Idles the main looper until Unity holds at least one message under the method, failing once
     * the idleUntil limit is reached.
     */
    private void waitForUnity(final String method) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !unity(method).isEmpty();
            }
        });
    }

    /** How many times the channel opened the UC exit dialog. */
    private static int exitDialogs() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            // Only exact matches count, so other lines under the same tag add nothing.
            count += "UcSinglePurchaseManager--exit".equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void anUnpaidOrderReachesUnityAsPayFailWithStatus3() throws Exception {
        UnityCallImpl unity = UnityCallImpl.getInstance(startGame());
        unity.setPayListener();
        launchPay(unity);
        // With both paid switches left false, the order is expected to end as payFail.
        waitForUnity("payFail");

        // The unpaid case carries status 3 and a non-empty order id, and no paySuccess may follow
        // it.
        JSONObject fail = new JSONObject(lastUnity("payFail"));
        assertEquals("gem_1", fail.getString("iap_id"));
        assertEquals(3, fail.getInt("status"));
        assertTrue(fail.getString("order_id").length() > 0);
        assertTrue(unity("paySuccess").isEmpty());
    }

    @Test
    public void aPaidOrderIsQueriedAndUnityGetsTheAnswer() throws Exception {
        final Bundle[] paid = new Bundle[1];
        SDKEventReceiver observer = new SDKEventReceiver() {
            // The UC SDK is expected to call the method annotated for event 7 with the pay bundle;
            // the one-element array lets the anonymous class hand that bundle out.
            @Subscribe(event = 7)
            private void onPaySucc(Bundle bundle) {
                paid[0] = bundle;
            }
        };
        UCGameSdk.defaultSdk().registerSDKEventReceiver(observer);
        try {
            UnityCallImpl unity = UnityCallImpl.getInstance(startGame());
            unity.setPayListener();
            // Both switches are set before launchPay, so the order is queried as paid.
            UCGameSdk.setPaid(true);
            com.evlato.sdk.Track.sPaid = true;
            launchPay(unity);
            waitForUnity("paySuccess");

            assertEquals("6.0", paid[0].getString("order_amount"));
            // Unity's success message must contain the cp order id from the UC bundle, which ties
            // both sides to one order.
            assertTrue(lastUnity("paySuccess").contains(paid[0].getString("cp_order_id")));
            assertTrue(unity("payFail").isEmpty());
        } finally {
            // Unregistering keeps this receiver from catching events in later tests of the same
            // process.
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(observer);
        }
    }

    @Test
    public void anOrderBeforeTheUcSdkIsInitialisedIsNotPaid() throws Exception {
        UnityCallImpl unity = UnityCallImpl.getInstance(startGame());
        unity.setPayListener();
        // Clearing the static init flag after the game has started makes the pay call meet an
        // uninitialised SDK; the toast comes later, so the test idles until one appears.
        UcSinglePurchaseManager.isInited = false;
        launchPay(unity);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals("SDK未初始化完毕,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(unity("payFail").isEmpty());
    }

    @Test
    public void backOpensTheUcExitDialogOnceUntilItAnswers() throws Exception {
        MainActivity activity = startGame();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back key is consumed and opens the dialog; a second press while it is open
        // adds no dialog, so the count stays at 1.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, exitDialogs());

        // Idling lets the dialog's cancel run, after which back opens it again; while the UC
        // dialog handles exit, Unity gets no isExitWindow.
        idle(); // the user cancels
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, exitDialogs());
        assertTrue(unity("isExitWindow").isEmpty());

        idle();
        // The idle above clears the second dialog first; with exit_window set to "0", back then
        // goes to Unity's isExitWindow instead.
        setting(TrackSdkConfig.getInstance(), "exit_window", "0");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("isExitWindow", lastUnity("isExitWindow"));
    }

    @Test
    public void theChannelPermissionsAreAskedForAndCheckedBeforePay() throws Exception {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE; // asked by the UC channel only
        grantAll();
        // Storage is the only permission denied, so it is the single one that
        // CheckPermissionsActivity asks for and the one that the pay check reports.
        shadowOf(app()).denyPermissions(storage);

        CheckPermissionsActivity check = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(check).getLastRequestedPermission().requestedPermissions));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        launchPay(UnityCallImpl.getInstance(activity));
        JSONObject fail = new JSONObject(lastUnity("payFail"));
        // The failure is read without idling and carries code 9998, with the missing permission's
        // name as its message.
        assertEquals(9998, fail.getInt("code"));
        assertEquals(storage, fail.getString("message"));
    }
}
