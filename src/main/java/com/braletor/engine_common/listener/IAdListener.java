package com.braletor.engine_common.listener;

/**
 * Ad results from AdImpl. jinkeAdType is one of AdImpl.BANNER, AdImpl.INTERSTITIAL, AdImpl.REWARD.
 */
public interface IAdListener {

    void loadSuccess(String jinkeAdType);

    void loadFail(String jinkeAdType);

    void showSuccess(String jinkeAdType);

    void showFail(String jinkeAdType);

    void adClosed(String jinkeAdType, boolean isComplete);

    void adClicked(String jinkeAdType);

    void showComplete(String jinkeAdType);
}
