/*
 * Checks that the Play services package exists, refuses the main thread, binds the service and
 * waits up to ten seconds for its binder through a one-slot queue. It then sends one raw
 * transaction carrying the interface token and reads back the id string, unbinding once an
 * accepted bind is done, whether it succeeded or threw.
 */
package com.weltera.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from Google Play services' advertising-id service through a bound
 * service, without the Play services library. Every failure is thrown with a message, so that
 * DeviceInfo falls back to its next source.
 */
public class AdvertisingIdClientInfo {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String INTERFACE_TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    /**
     * Code of the id call on the service's binder; readId sends nothing beyond the interface
     * token.
     */
    private static final int TRANSACTION_GET_ID = 1;
    private static final long BIND_TIMEOUT_SECONDS = 10;

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new Exception("Google Play services is not installed");
        }
        // The connection is delivered on the main thread, so waiting for it there could only time out.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new Exception("The advertising id cannot be read on the main thread");
        }
        // Capacity one: the connection callback offers the binder on the main thread and the
        // waiting thread takes it, and a second connection is dropped by offer.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(SERVICE_ACTION).setPackage(GMS_PACKAGE);
        // A false result throws before the try, so unbindService runs only after a bind that was
        // accepted.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new Exception("The advertising id service cannot be bound");
        }
        try {
            // Blocks this worker thread for at most BIND_TIMEOUT_SECONDS; null means the time
            // passed with no connection.
            IBinder binder = binders.poll(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (binder == null) {
                throw new Exception("The advertising id service did not connect");
            }
            return new AdInfo(readId(binder));
        } finally {
            context.unbindService(connection);
        }
    }

    private static String readId(IBinder binder) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(INTERFACE_TOKEN);
            binder.transact(TRANSACTION_GET_ID, data, reply, 0);
            // Rethrows an error the service wrote into the reply, before the string is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public static class AdInfo {
        private final String id;

        AdInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
