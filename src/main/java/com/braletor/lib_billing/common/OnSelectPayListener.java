/*
 * Callback for a pay selection: JSON on success, code and data on failure.
 */
package com.braletor.lib_billing.common;

public interface OnSelectPayListener {
    void onSuccess(String json);

    void onFail(int returnCode, String data);
}
