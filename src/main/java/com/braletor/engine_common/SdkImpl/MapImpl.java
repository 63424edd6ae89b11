package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.braletor.engine_common.listener.IMapEventListener;
import com.braletor.engine_common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location on Android's LocationManager. Each fix reaches the listener as a JSON string:
 * {"latitude":..,"longitude":..,"accuracy":..,"provider":"gps","time":..}. Needs
 * ACCESS_FINE_LOCATION; without it the request is only logged.
 */
public class MapImpl {

    private static MapImpl sMapImpl;
    private LocationManager mLocationManager;
    private IMapEventListener mListener;
    private boolean mOnceLocation;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
            if (mOnceLocation) {
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static MapImpl getInstance() {
        if (sMapImpl == null) {
            synchronized (MapImpl.class) {
                if (sMapImpl == null) {
                    sMapImpl = new MapImpl();
                }
            }
        }
        return sMapImpl;
    }

    /**
     * The key belongs to a map service; LocationManager needs none, so it is only logged.
     */
    public void init(Activity activity, String key, IMapEventListener listener) {
        LogUtils.d("MapImpl--init key : " + key);
        mLocationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        mListener = listener;
    }

    /**
     * Uses LocationMode, LocationTime (the minimum interval in ms), OnceLocation (one fix, then
     * stop) and LocationCache (the last known fix first, if there is one). The other options are
     * accepted and unused. Fixes arrive on the main thread.
     */
    public void startLocation(int LocationMode, boolean GPSFirst, int HttpTimeOut, int LocationTime,
                              boolean NeedAddress, boolean OnceLocation, boolean LocationCache, int OpenAlwaysScan,
                              boolean SensorEnable, boolean NetEnable, boolean WifiActiveScan, int LockTimeOutS) {
        LogUtils.d("MapImpl--startLocation");
        if (mLocationManager == null) {
            LogUtils.d("MapImpl--map is not init");
            return;
        }
        // 定位模式: 2 = battery saving (network); 1 = high accuracy, 3 = device sensors, and any
        // other value use GPS.
        String provider = LocationMode == 2 ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        mOnceLocation = OnceLocation;
        try {
            mLocationManager.removeUpdates(mLocationListener);
            if (LocationCache) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null) {
                    sendLocation(last);
                    if (OnceLocation)
                        return;
                }
            }
            mLocationManager.requestLocationUpdates(provider, LocationTime, 0, mLocationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            LogUtils.d("MapImpl--startLocation no location permission : " + e.getMessage());
        }
    }

    public void stopLocation() {
        LogUtils.d("MapImpl--stopLocation");
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    public void destroy() {
        LogUtils.d("MapImpl--destroy");
        stopLocation();
        mListener = null;
    }

    private void sendLocation(Location location) {
        if (mListener == null)
            return;
        JSONObject object = new JSONObject();
        try {
            object.put("latitude", location.getLatitude());
            object.put("longitude", location.getLongitude());
            object.put("accuracy", location.getAccuracy());
            object.put("provider", location.getProvider());
            object.put("time", location.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mListener.onLocation(object.toString());
    }
}
