/*
 * Checks the launch flow from StartActivity to MainActivity under each target_action value, and
 * how the permission screen handles denial and back. follow starts the launcher, lets two seconds
 * of delayed main-looper work run so a screen can hand off, then builds whatever activity was
 * started next with its intent, repeating until an activity starts nothing; that activity's class
 * is the result. The loop ends only when nextStarted returns null.
 */
package com.braletor.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.braletor.AppTestBase;
import com.braletor.activity.MainActivity;
import com.braletor.utils.TrackSdkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /** Starts the launcher and follows each activity it starts; returns the one that starts nothing more. */
    private Class<?> follow() throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        while (true) {
            // If a screen waits longer than two seconds before starting the next, follow stops on
            // that screen and the assertion fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = nextStarted(activity);
            if (next == null) {
                return activity.getClass();
            }
            // The started intent is handed to the new activity so it sees the same extras;
            // asSubclass throws if the named class is not an Activity.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    @Test
    public void everyTargetActionReachesTheGame() throws Exception {
        grantAll();
        // null covers the case with no target_action value.
        for (String action : new String[]{"1", "2", "3", "4", "9", null}) {
            setting(TrackSdkConfig.getInstance(), "target_action", action);
            assertEquals("target_action " + action, MainActivity.class, follow());
        }
        // Clearing the app's manifest meta-data checks that actions 1 and 4 still reach the game
        // without it.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).applicationInfo.metaData = null;
        for (String action : new String[]{"1", "4"}) {
            setting(TrackSdkConfig.getInstance(), "target_action", action);
            assertEquals("no meta-data, target_action " + action, MainActivity.class, follow());
        }
        setting(TrackSdkConfig.getInstance(), "target_action", "2");
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With action 2 the launcher's first start is LogoActivity; back there finishes it and,
        // even after the two-second wait, nothing follows.
        Activity logo = Robolectric.buildActivity(LogoActivity.class, nextStarted(start)).setup().get();
        logo.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(logo.isFinishing());
        assertNull("a logo screen left with back starts nothing", nextStarted(logo));
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseButtonsGoOn() {
        CheckPermissionsActivity activity = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Phone-state must be among the requested permissions; every result is then denied so the
        // dialog appears.
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.READ_PHONE_STATE"));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button opens this app's settings page; the negative one then starts
        // MainActivity and finishes the permission screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(activity).getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesThePermissionScreen() {
        CheckPermissionsActivity activity = Robolectric.buildActivity(CheckPermissionsActivity.class).setup().get();
        // Back arrives through onKeyDown, not onBackPressed, and finishes the screen without
        // starting anything.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
    }
}
