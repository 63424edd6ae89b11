package com.braletor.engine_common.listener;

/**
 * Pay results of the user centre.
 */
public interface IPayListener {
    void onSuccess(int code, String message);

    void onFail(int code, String message);

    void onCancel(int code, String message);

    void onProcessing(int code, String message);
}
