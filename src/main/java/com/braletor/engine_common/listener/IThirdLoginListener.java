package com.braletor.engine_common.listener;

/**
 * Third-party login results of the user centre.
 */
public interface IThirdLoginListener {
    void onSuccess(int code, String message);

    void onFail(int code, String message);
}
