/*
 * Callback for a signing request: sign string, or error code and description.
 */
package com.braletor.lib_billing.common;

public interface OnGetSignListener {
    void onGetSignSuccess(String sign);
    void onGetSignFail(int errorCode, String errorDesc);
}
