/*
 * Tests DeviceInfo's device id, language and device descriptions. The id tests set the Android ID
 * through Settings.Secure, clear the stored id in the device_id.xml preferences, and in one case
 * answer the advertising id through a fake bound service. Expected ids are computed with md5 here
 * as 32 lowercase hex digits.
 */
package com.weltera.util;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;
import android.provider.Settings;

import com.braletor.AppTestBase;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeviceInfoTest extends AppTestBase {

    @Before
    public void createPlayer() {
        // The Unity player sets UnityPlayer.currentActivity, which DeviceInfo reads.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private static String md5(String s) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes());
        // BigInteger with signum 1 reads the digest as positive and %032x pads leading zeros, so a
        // digest whose first byte is 0x0a still yields 32 digits starting 0a.
        return String.format("%032x", new BigInteger(1, hash));
    }

    private void setAndroidId(String id) {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private void forgetStoredId() {
        // commit writes synchronously, so the next GetDeviceID finds no stored id and derives one
        // again.
        UnityPlayer.currentActivity.getSharedPreferences("device_id.xml", 0).edit().clear().commit();
    }

    @Test
    public void withoutTheAdvertisingIdTheIdFallsBackAndStaysTheSame() throws Exception {
        setAndroidId("a1b2c3d4e5f60718");
        String id = DeviceInfo.GetDeviceID();
        // No Play services package is installed here, so the id is the MD5 of the Android ID.
        assertEquals(md5("a1b2c3d4e5f60718"), id);
        assertTrue(logged("WelteRa", "Google Play services is not installed"));
        setAndroidId("ffffeeeeddddcccc");
        // The first id is stored, so changing the Android ID afterwards does not change the
        // answer.
        assertEquals(id, DeviceInfo.GetDeviceID());

        // The emulator's fixed Android ID counts as none; without phone or wifi permission a random id is kept.
        forgetStoredId();
        setAndroidId("9774d56d682e549c");
        String random = DeviceInfo.GetDeviceID();
        // The random id has the same 32-hex-digit form as a hashed one but is not the hash of that
        // Android ID, and the next call returns it again.
        assertTrue(random.matches("[0-9a-f]{32}"));
        assertNotEquals(md5("9774d56d682e549c"), random);
        assertEquals(random, DeviceInfo.GetDeviceID());
    }

    @Test
    public void theAdvertisingIdComesFromThePlayServicesService() throws Exception {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing a package with this name makes DeviceInfo go on to the advertising id service
        // instead of logging that it is missing.
        shadowOf(app().getPackageManager()).installPackage(gms);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the caller wrote a different interface token, so a
                // wrong descriptor fails the transaction.
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                // Only transaction code 1 answers with the id; any other code gets null.
                reply.writeString(code == 1 ? "38400000-8cf0-11bd-b23e-10b96e40000d" : null);
                return true;
            }
        };
        // Binding with this intent connects to the Binder above under the given component name.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
        setAndroidId("a1b2c3d4e5f60718");
        forgetStoredId();

        // Unity asks from its own thread; the service connects on the main thread.
        final AtomicReference<String> id = new AtomicReference<String>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                id.set(DeviceInfo.GetDeviceID());
            }
        }).start();
        // idleUntil keeps running main-looper work, the service connection included, until the
        // worker thread has stored an id.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return id.get() != null;
            }
        });
        assertEquals(md5("38400000-8cf0-11bd-b23e-10b96e40000d"), id.get());
        // One unbound connection shows the service was released after the id was read.
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
    }

    @Test
    public void theDeviceIsDescribedWithFallbacks() {
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            // GetLanguage gives the three-letter ISO code, deu for the German locale; the default
            // is restored in finally so later tests keep theirs.
            assertEquals("deu", DeviceInfo.GetLanguage());
        } finally {
            Locale.setDefault(locale);
        }
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setProduct("shiba");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        ShadowBuild.setVersionRelease("14");
        // When set, model and make come straight from MODEL and MANUFACTURER.
        assertEquals("Pixel 8", DeviceInfo.GetDeviceModel());
        assertEquals("Google", DeviceInfo.GetDeviceMake());
        assertEquals("14", DeviceInfo.GetOsVersion());
        ShadowBuild.setModel("");
        ShadowBuild.setManufacturer(null);
        // An empty model falls back to PRODUCT and a null manufacturer to BRAND, the values set
        // above.
        assertEquals("shiba", DeviceInfo.GetDeviceModel());
        assertEquals("google", DeviceInfo.GetDeviceMake());
    }
}
