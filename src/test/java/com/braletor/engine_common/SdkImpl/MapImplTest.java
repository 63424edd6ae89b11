/*
 * Drives location reporting through UnityCallImpl: each test starts the game, calls initMap and
 * startLocation, feeds fixes into Robolectric's shadow LocationManager and reads back the JSON
 * recorded for Unity's locationMsg. Fixes differ only by provider and latitude, so latitude
 * identifies each fix in the collected list. The tests pin down which fixes must not arrive: any
 * after stopLocation, any from the wrong provider for the mode, any after a once-only request has
 * delivered, and all of them when initMap had no map key.
 */
package com.braletor.engine_common.SdkImpl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.braletor.AppTestBase;
import com.braletor.unityCall.UnityCallImpl;
import com.braletor.utils.TrackSdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapImplTest extends AppTestBase {

    private ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Longitude is fixed at 121.5 so only provider and latitude vary; the first test also checks
     * that this longitude reaches Unity unchanged.
     */
    private static Location fix(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(121.5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The latitudes of the fixes that reached Unity. */
    private List<Double> latitudes() throws Exception {
        List<Double> latitudes = new ArrayList<Double>();
        // Messages are read in the order they were recorded, so comparing against a list checks
        // both which fixes got through and their sequence.
        for (String message : unity("locationMsg")) {
            latitudes.add(new JSONObject(message).getDouble("latitude"));
        }
        return latitudes;
    }

    private static void start(UnityCallImpl unityCall, int mode, boolean once, boolean cache) {
        // Only mode, once and cache vary between tests; every other argument stays fixed, so a
        // change in outcome comes from those three.
        unityCall.startLocation(mode, true, 30000, 1000, false, once, cache, 0, false, true, false, 30);
    }

    @Test
    public void fixesReachUnityUntilStopped() throws Exception {
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        unityCall.initMap();
        start(unityCall, 1, false, false);
        locationManager().simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.2));
        JSONObject message = new JSONObject(lastUnity("locationMsg"));
        assertEquals(31.2, message.getDouble("latitude"), 1e-9);
        assertEquals(121.5, message.getDouble("longitude"), 1e-9);
        assertEquals(LocationManager.GPS_PROVIDER, message.getString("provider"));

        unityCall.stopLocation();
        // The fix at latitude 40 comes after stopLocation and must be dropped, leaving only 31.2.
        locationManager().simulateLocation(fix(LocationManager.GPS_PROVIDER, 40));
        assertEquals(Arrays.asList(31.2), latitudes());
    }

    /** Mode 2 listens to the network provider; a cached fix comes first; once stops after one fix. */
    @Test
    public void modeCacheAndOnceOptions() throws Exception {
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        unityCall.initMap();
        // Simulated before listening starts, this network fix at 1 can only reach Unity through
        // the cache option.
        locationManager().simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 1));
        start(unityCall, 2, false, true);
        // In mode 2 the GPS fix at 2 is ignored and the network fix at 3 passes.
        locationManager().simulateLocation(fix(LocationManager.GPS_PROVIDER, 2));
        locationManager().simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 3));
        // Mode 1 with once set: the GPS fix at 4 arrives and the one at 5 is dropped, giving 1.0,
        // 3.0, 4.0 in all.
        start(unityCall, 1, true, false);
        locationManager().simulateLocation(fix(LocationManager.GPS_PROVIDER, 4));
        locationManager().simulateLocation(fix(LocationManager.GPS_PROVIDER, 5));
        assertEquals(Arrays.asList(1.0, 3.0, 4.0), latitudes());
    }

    @Test
    public void aMissingMapKeySkipsInit() throws Exception {
        setting(TrackSdkConfig.getInstance(), "map_key", null);
        UnityCallImpl unityCall = UnityCallImpl.getInstance(startGame());
        unityCall.initMap();
        start(unityCall, 1, false, false);
        locationManager().simulateLocation(fix(LocationManager.GPS_PROVIDER, 31.2));
        assertTrue(unity("locationMsg").isEmpty());
    }
}
