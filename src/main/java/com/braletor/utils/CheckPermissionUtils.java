package com.braletor.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.unityCall.GamePermissionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks the runtime permissions of the channel and of the game before a login or a payment.
 */
public class CheckPermissionUtils {
    /**
     * The permissions found denied by the last check; MainActivity requests them and removes the
     * granted ones.
     */
    public static List<String> denyPermissions = new ArrayList<String>();

    /**
     * @return the denied permissions joined by "," as a hint, or "" when all are granted
     */
    public static String checkPermission(Activity activity) {
        List<String> permissions = new ArrayList<String>();
        String[] channelPermissions = BillStartUp.getPermissions();
        if (channelPermissions != null) {
            permissions.addAll(Arrays.asList(channelPermissions));
        }
        permissions.addAll(GamePermissionProvider.getNeedPermission());
        denyPermissions.clear();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !denyPermissions.contains(permission)) {
                denyPermissions.add(permission);
            }
        }
        return TextUtils.join(",", denyPermissions);
    }
}
