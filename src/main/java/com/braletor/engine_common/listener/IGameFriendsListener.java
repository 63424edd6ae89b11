package com.braletor.engine_common.listener;

/**
 * The friend list, or the error that kept it from coming.
 */
public interface IGameFriendsListener {
    void onCompleted(String friendList);

    void onError(String errorMsg);
}
