package com.braletor.lib_billing.common;

/**
 * Receives a channel purchase's pay results. Each message is the JSON of
 * CommonPurchase.getPayMessage.
 */
public interface PayListener {
    void paySuccess(String msg);

    void paying(String msg);

    void payFail(String msg);

    void payCancel(String msg);

    void selectPay(String payInfo);
}
