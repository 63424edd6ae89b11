package com.braletor.lib_billing.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order created by the user centre, read from its JSON. Example:
 * {"iap_id":"gem_1","jk_order_id":"1001","real_currency_amount":600,"goods_name":"60 gems"}.
 */
public class Order {
    @SerializedName("iap_id")
    public String iapId;
    @SerializedName("jk_order_id")
    public String orderId;
    /**
     * In cents (fen): 600 is 6 yuan.
     */
    @SerializedName("real_currency_amount")
    public int realCurrencyAmount;
    @SerializedName("goods_name")
    public String goodsName;

    public String getGoodsName() {
        return goodsName;
    }
}
