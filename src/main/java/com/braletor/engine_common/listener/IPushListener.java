package com.braletor.engine_common.listener;

/**
 * Push results from PushImpl: the registration token or error, and each message received.
 */
public interface IPushListener {

    void onRegisterSuccess(String pushToken);

    void onRegisterFail(String pushErrorMsg);

    void onMessage(String pushMsg);
}
