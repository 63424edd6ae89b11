package com.braletor.engine_common.listener;

/**
 * Login results of the user centre.
 */
public interface ILoginListener {
    void onLoginSuccess(String msgType, String account, int accountType, String openId, String accessToken, String memo);

    void onLogoutSuccess();

    void onError(int code, String msg);
}
