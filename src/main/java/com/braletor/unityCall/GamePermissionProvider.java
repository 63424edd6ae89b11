package com.braletor.unityCall;

import android.Manifest;

import java.util.Arrays;
import java.util.List;

/**
 * The runtime permissions that the game's own code checks: the phone state for the device id
 * (DeviceInfo) and the location for the map (MapImpl).
 */
public class GamePermissionProvider {
    public static List<String> getNeedPermission() {
        return Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
