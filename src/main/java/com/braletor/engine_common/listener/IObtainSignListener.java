package com.braletor.engine_common.listener;

/**
 * Sign results of the user centre.
 */
public interface IObtainSignListener {
    void onSuccess(int code, String message);

    void onFail(int code, String message);
}
