package com.braletor.lib_billing.common;

import android.app.Activity;

import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.main.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the channel purchases in com.braletor.bill. A channel overrides what its SDK does; a
 * call that it does not override answers its listener with a failure.
 */
public abstract class CommonPurchase implements EventListener {
    /**
     * The EventBus ids that channels handle: platform info, order created, main activity destroyed
     * and back pressed in the main activity.
     */
    private static final int[] EVENT_IDS = {1010, Constant.EVENTID.THIRD_CREATE_ORDER_SUCCESS, -6, -10};

    protected Activity mActivity;
    protected PayListener mPayListener;
    protected LoginListener mLoginListener;
    protected PlatformListener platformListener;

    /**
     * Told how the channel's exit dialog ended.
     */
    public interface PlatformListener {
        void onExitGameSuccess();

        void onExitGameCanceled();
    }

    public void initSdk(Activity activity) {
        LogUtils.d("CommonPurchase--initSdk");
        mActivity = activity;
        for (int id : EVENT_IDS) {
            EventBus.getInstance().addListener(id, this);
        }
    }

    @Override
    public void onEvent(int id, Object obj) {
    }

    public String[] getPermissions() {
        return new String[0];
    }

    public void buy(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                    String roleId, String cpOpenId, String roleName, int roleLevel, int vipLevel, String paymentType) {
        LogUtils.d("CommonPurchase--buy");
        if (mPayListener != null) {
            mPayListener.payFail(getPayMessage(iapId, cpOrderId, Constant.FAIL, "当前渠道不支持该支付方式"));
        }
    }

    public void showLogin() {
        LogUtils.d("CommonPurchase--showLogin");
        if (mLoginListener != null) {
            mLoginListener.loginFail("当前渠道不支持登录", Constant.FAIL);
        }
    }

    public void logout() {
        LogUtils.d("CommonPurchase--logout");
        if (mLoginListener != null) {
            mLoginListener.logoutFail("当前渠道不支持登出", Constant.FAIL);
        }
    }

    /**
     * Example: {"iap_id":"gem_1","order_id":"1001","status":3,"message":"支付失败"}. The status is
     * one of Constant's SUCCESS to ERROR (1 to 5).
     */
    public String getPayMessage(String iapId, String orderId, int status, String message) {
        JSONObject object = new JSONObject();
        try {
            object.put(Constant.FIELD.IAP_ID, iapId);
            object.put("order_id", orderId);
            object.put("status", status);
            object.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
