/*
 * Facebook event logging and friend lookup. getFriendList is the only method that answers, and it
 * answers through its listener rather than a return value.
 */
package com.braletor.engine_common.listener;

/**
 * Facebook events and friends.
 */
public interface IFacebook {
    void logEvent(String eventName);

    void logPurchase(double price, String currency);

    void getFriendList(IGameFriendsListener listener);

    void logJoinGroupEvent(String groupID, String name, String source);

    void logCompletedTutorialEvent(String name, boolean success);

    void logAchievedLevelEvent(String level);

    void logCreateGroupEvent(String name, String groupId, String source, String nickName);

    void logPurchasedEvent(String orderID, int payTpe, String currencyType, String state, String extension, double money);
}
