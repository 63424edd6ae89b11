// Stand-in for the XinGe push service: registers with a token made from the app and the device.
package com.jinke.pushlib.xinge;

import android.content.Context;
import android.provider.Settings;

import com.jinke.pushlib.base.BasePushManager;

import java.util.UUID;

public class XinGePushManager extends BasePushManager {

    private static XinGePushManager sInstance;
    private final Context mContext;

    private XinGePushManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized XinGePushManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XinGePushManager(context);
        }
        return sInstance;
    }

    /**
     * The token is a name-based UUID of the package name and the device's ANDROID_ID, so it is
     * the same for each registration of one app on one device. Answers on the caller's thread.
     */
    @Override
    public void register(OnRegisterPushListener listener) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        String token = UUID.nameUUIDFromBytes((mContext.getPackageName() + ":" + androidId).getBytes()).toString();
        listener.onRegisterSuccess(token);
    }
}
