package com.braletor.engine_common.listener;

/**
 * Order creation results of the user centre.
 */
public interface ICreateOrderListener {
    void onSuccess(int code, String message);

    void onFail(int code, String message);
}
