/*
 * Checks the billing answers of a channel that supports neither payment nor login, and
 * CommonPurchaseFactory's lookup. With single set to "0", launchPay, showLogin and logout each
 * answer Unity with a code or status 3 failure; the factory builds purchase managers by class name
 * or number, returns null for anything it cannot build, and classifies channels as Jinke or not by
 * name or number.
 */
package com.braletor.lib_billing.common;

import com.braletor.AppTestBase;
import com.braletor.bill.UcSinglePurchaseManager;
import com.braletor.unityCall.UnityCallImpl;
import com.braletor.utils.TrackSdkConfig;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BillStartUpTest extends AppTestBase {

    @Test
    public void callsThatTheChannelLacksAnswerWithTheirFailures() throws Exception {
        setting(TrackSdkConfig.getInstance(), "single", "0"); // multi-channel; channel_type is "0"
        assertFalse(BillStartUp.isJinke);
        UnityCallImpl unity = UnityCallImpl.getInstance(startGame());
        unity.setPayListener();

        unity.launchPay("gem_1", "cp_1", "", 600, "CNY", 1, "role_1", "open_1", "hero", 10, 0, "");
        JSONObject pay = new JSONObject(lastUnity("payFail"));
        assertEquals("gem_1", pay.getString("iap_id"));
        assertEquals("cp_1", pay.getString("order_id"));
        // Status 3 with the channel message marks the unsupported payment; iap_id and order_id
        // echo the product and order ids passed in.
        assertEquals(3, pay.getInt("status"));
        assertEquals("当前渠道不支持该支付方式", pay.getString("message"));

        unity.showLogin();
        // Login and logout both answer through loginError, each with code 3 and its own message.
        assertEquals("{\"code\":3,\"message\":\"当前渠道不支持登录\"}", lastUnity("loginError"));
        unity.logout();
        assertEquals("{\"code\":3,\"message\":\"当前渠道不支持登出\"}", lastUnity("loginError"));
    }

    @Test
    public void theFactoryMakesKnownChannelsOnly() {
        assertTrue(CommonPurchaseFactory.createCommonPurchase("UcSinglePurchaseManager") instanceof UcSinglePurchaseManager);
        assertNull(CommonPurchaseFactory.createCommonPurchase("NoSuchPurchaseManager"));
        // Even a number whose class cannot be loaded gives null rather than throwing.
        assertNull(CommonPurchaseFactory.createCommonPurchase(73)); // its class is not in this build
        assertNull(CommonPurchaseFactory.createCommonPurchase(999));

        assertTrue(CommonPurchaseFactory.isJinke("taptap"));
        assertFalse(CommonPurchaseFactory.isJinke("uc"));
        // Names and numbers are classified separately: 5 counts as Jinke, 73 does not.
        assertTrue(CommonPurchaseFactory.isJinke(5));
        assertFalse(CommonPurchaseFactory.isJinke(73));
    }
}
