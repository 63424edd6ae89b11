package com.braletor.lib_billing.common;

/**
 * Receives a channel's own login and logout results.
 */
public interface LoginListener {
    void loginSuccess(String msgType, String account, int accountType, String openId, String accessToken, String refreshToken);

    void loginFail(String msg, int code);

    void logoutSuccess();

    void logoutFail(String msg, int code);
}
