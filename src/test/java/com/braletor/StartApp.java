package com.braletor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.braletor.activity.MainActivity;
import com.braletor.main.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in Robolectric, its host here (README: `mvn -q test -Dtest=StartApp`): the
 * manifest's Application, then the launcher StartActivity, following each activity it starts
 * (granting what a permission screen asks, as a user would) until MainActivity is resumed.
 * What the stand-in Unity receives is printed as "Unity <- ...".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getSimpleName());
        while (!(activity instanceof MainActivity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                System.out.println("granted " + Arrays.toString(request.requestedPermissions));
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Intent next = AppTestBase.nextStarted(activity);
            if (next == null) {
                throw new IllegalStateException(activity.getClass().getSimpleName() + " started nothing");
            }
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
            System.out.println("started " + nextClass.getSimpleName());
        }
        System.out.println("MainActivity resumed");
    }
}
