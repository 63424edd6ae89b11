/*
 * Builds a stable device identifier and reports basic device attributes for code running inside a
 * Unity activity. GetDeviceID tries a chain of sources in order: the value cached in private
 * preferences, the advertising ID, the Android ID, the IMEI, the Wi-Fi MAC and finally a random
 * UUID. It stops at the first non-empty one, saves that raw value back and returns its MD5 hex
 * digest. Each source getter returns null when its value is unavailable or is a rejected
 * placeholder, which moves the chain on. Every method that touches the device reads
 * UnityPlayer.currentActivity, so it must be set before those calls.
 */
package com.weltera.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";

    /**
     * The cached value is read first, so once an id is saved later calls return the same hash even
     * if the advertising ID or other sources change; only clearing this preferences file resets
     * it.
     */
    public static String GetDeviceID() {
        final SharedPreferences prefs = UnityPlayer.currentActivity.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id == null || id.equals("")) {
            id = GetAAID();
        }
        if (id == null || id.equals("")) {
            id = GetAndroidID();
        }
        if (id == null || id.equals("")) {
            id = GetIMEI();
        }
        if (id == null || id.equals("")) {
            id = GetMAC();
        }
        if (id == null || id.equals("")) {
            id = UUID.randomUUID().toString();
        }
        // The raw id is stored, not the hash, and commit writes synchronously before the hash is
        // returned.
        prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
        return MD5Hash(id);
    }

    public static String GetAAID() {
        try {
            // Any exception from the lookup is logged and turned into null so GetDeviceID falls
            // through to the Android ID.
            return AdvertisingIdClientInfo.getAdvertisingIdInfo(UnityPlayer.currentActivity.getApplicationContext()).getId();
        } catch (final Exception e) {
            Log.w("WelteRa", e.getMessage());
        }
        return null;
    }

    public static String GetAndroidID() {
        String id = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // This particular value is discarded as if absent, sending the chain on to the IMEI.
        if (id != null && id.equals("9774d56d682e549c")) {
            id = null;
        }
        return id;
    }

    @SuppressWarnings({"deprecation"})
    public static String GetIMEI() {
        String imei = null;
        // Both branches read the same ID and differ only in the permission check for the API
        // level: checkSelfPermission on M and above, checkCallingOrSelfPermission below; without
        // the permission imei stays null.
        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (UnityPlayer.currentActivity.getApplicationContext().checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)) {
            TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } else if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (UnityPlayer.currentActivity.getApplicationContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)) {
            TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        // An all-zero IMEI is treated as no IMEI.
        if (imei != null && imei.equals("000000000000000")) {
            imei = null;
        }
        return imei;
    }

    @SuppressWarnings({"deprecation"})
    public static String GetMAC() {
        String mac = null;
        // Same API-level split as GetIMEI, here for the Wi-Fi state permission.
        if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (UnityPlayer.currentActivity.getApplicationContext().checkSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED)) {
            WifiManager wifiManager = (WifiManager) UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        } else if ((android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (UnityPlayer.currentActivity.getApplicationContext().checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED)) {
            WifiManager wifiManager = (WifiManager) UnityPlayer.currentActivity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        }
        // This fixed address is treated as absent, so the chain ends with a random UUID.
        if (mac != null && mac.equals("02:00:00:00:00:00")) {
            mac = null;
        }
        return mac;
    }

    public static String GetLanguage() {
        // Gives the three-letter ISO 639-2 code, for example "eng" for English, not the two-letter
        // form.
        return Locale.getDefault().getISO3Language();
    }

    public static String GetDeviceType() {
        return "Handheld";
    }

    public static String GetDeviceOs() {
        return "Android";
    }

    public static String GetDeviceModel() {
        String model = Build.MODEL;
        Log.i("WelteRa", "Model: " + Build.MODEL);
        // PRODUCT is used only when MODEL is null or empty; both values are logged either way.
        if (model == null || model.equals("")) model = Build.PRODUCT;
        Log.i("WelteRa", "Product: " + Build.PRODUCT);
        return model;
    }

    public static String GetDeviceMake() {
        String make = Build.MANUFACTURER;
        Log.i("WelteRa", "Manufacturer: " + Build.MANUFACTURER);
        // BRAND is used only when MANUFACTURER is null or empty.
        if (make == null || make.equals("")) make = Build.BRAND;
        Log.i("WelteRa", "Brand: " + Build.BRAND);
        return make;
    }

    public static String GetOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String MD5Hash(String plain) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII ids.
            digest.update(plain.getBytes());
            final byte[] hash = digest.digest();
            final StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff"; a byte
                // of 5 gives "5", which the loop pads to "05", so the 16 digest bytes always make
                // 32 hex characters.
                String hex = Integer.toHexString(0xFF & hash[i]);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (final NoSuchAlgorithmException e) {
            // When MD5 is unavailable the caller gets an empty string instead of an exception, so
            // GetDeviceID can return "".
            Log.e("WelteRa", e.getMessage());
            return "";
        }
    }
}
