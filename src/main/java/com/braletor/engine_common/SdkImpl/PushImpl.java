/*
 * Connects a XinGe push manager to an IPushListener, gated by the "push_xinge" config key.
 * initPush obtains the manager. setPushListener then attaches a single event handler that turns
 * each vendor's payload into a message string, and only after that starts registration. Push
 * registration therefore happens only when setPushListener is called after initPush while the flag
 * is on.
 */
package com.braletor.engine_common.SdkImpl;

import android.content.Context;

import com.jinke.pushlib.base.BasePushManager;
import com.jinke.pushlib.eventbus.EventListener;
import com.jinke.pushlib.xinge.XinGePushManager;
import com.braletor.engine_common.listener.IPushListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;

import org.json.JSONObject;

public class PushImpl {

    private static PushImpl sPushImpl;
    /**
     * Stays null until initPush runs with push enabled; setPushListener returns early while it is
     * null.
     */
    private XinGePushManager xg = null;
    /**
     * 0表示打开，其余一律为关闭
     */
    private final static String OPEN_XIN_GE_SDK = "0";

    private boolean isOpenXinGe = false;

    public static PushImpl getInstance() {
        if (sPushImpl == null) {
            synchronized (PushImpl.class) {
                if (sPushImpl == null) {
                    sPushImpl = new PushImpl();
                }
            }

        }
        return sPushImpl;
    }

    private PushImpl() {
        isOpenXinGe = OPEN_XIN_GE_SDK.equals(SdkConfig.getInstance().getKey("push_xinge"));
        LogUtils.d("PushImpl--openXinGe : " + isOpenXinGe);
    }


    public void initPush(Context context) {
        LogUtils.d("PushImpl--init");
        if (!isOpenXinGe)
            return;
        // Uses the application-wide manager instance for this context; calling again simply
        // reassigns the field.
        xg = XinGePushManager.getInstance(context);
    }


    public void setPushListener(final IPushListener iPushListener) {
        LogUtils.d("PushImpl--setPushListener");
        // With push disabled or initPush not yet called, nothing is attached and registration
        // never starts.
        if (!isOpenXinGe || xg == null)
            return;
        // The event handler is added before register is called, so events raised while registering
        // are already delivered.
        xg.addEventListener(new EventListener() {
            @Override
            public void onEvent(int type, Object payload) {
                final int ON_SHOW_NOTIFACTION = 0;
                final int ON_PUSH_MESSAGE = 1;
                final int ON_NOTIFACTION_CLICKED = 2;
                final int HUAWEI_PUSH_MESSAGE = 3;
                final int XIAOMI_PUSH_MESSAGE = 4;
                final int MEIZU_PUSH_MESSAGE = 5;
                // Event types that set no message, such as shown or clicked notifications and
                // unknown types, still reach onMessage, with an empty string.
                String message = "";
                try {

                    switch (type) {
                        case ON_SHOW_NOTIFACTION://显示推送消息
                            break;
                        case ON_PUSH_MESSAGE://收到通知消息
                            LogUtils.d("ON_PUSH_MESSAGE");
                            message = (String) payload;
                            break;
                        case ON_NOTIFACTION_CLICKED://推送消息被点击的时候
                            LogUtils.d("ON_NOTIFACTION_CLICKED");
                            break;
                        case HUAWEI_PUSH_MESSAGE://华为推送
                            LogUtils.d("HUAWEI_PUSH_MESSAGE");
                            // The Huawei payload is always parsed as JSON and its "content" field
                            // taken, and optString gives "" when that field is absent.
                            message = new JSONObject((String) payload).optString("content");
                            break;
                        case XIAOMI_PUSH_MESSAGE://小米推送
                            LogUtils.d("XIAOMI_PUSH_MESSAGE");
                            message = (String) payload;
                            break;
                        case MEIZU_PUSH_MESSAGE://魅族推送
                            LogUtils.d("MEIZU_PUSH_MESSAGE");
                            message = (String) payload;
                            // Only a payload containing "}" is treated as JSON. For example, "hi"
                            // passes through unchanged, while {"content":"hi"} becomes "hi".
                            if (message.contains("}")) {
                                message = new JSONObject(message).optString("content");
                            }
                            break;
                        default:
                            break;
                    }

                    if (iPushListener != null)
                        iPushListener.onMessage(message);

                } catch (Exception e) {
                    // A payload that is not a String, or JSON that does not parse, lands here, and
                    // the listener gets no onMessage call for that event.
                    LogUtils.d("PushImpl--setPushListener error : " + e.getCause());
                    e.printStackTrace();
                }
            }
        });

        xg.register(new BasePushManager.OnRegisterPushListener() {
            @Override
            public void onRegisterSuccess(Object token) {
                if (iPushListener != null)
                    iPushListener.onRegisterSuccess(token.toString());

            }

            @Override
            public void onRegisterFail(int errorCode, String errorMsg) {

                // Only the message is forwarded; the numeric error code is dropped.
                if (iPushListener != null)
                    iPushListener.onRegisterFail(errorMsg);
            }
        });
    }

}
