/*
 * Callback for a goods-info request: goods string, or error code and message.
 */
package com.braletor.lib_billing.common;

public interface OnGetGoodsInfoListener {
    void onGetGoodsInfoFail(int errorCode, String errorMsg);
    void onGetGoodsInfoSuccess(String goods);
}
