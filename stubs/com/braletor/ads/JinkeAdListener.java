// Stand-in for the ad network SDK's listener: the answers of AdManager.
package com.braletor.ads;

public interface JinkeAdListener {

    void loadSuccess(JinkeAdType type);

    void loadFail(JinkeAdType type);

    void showSuccess(JinkeAdType type);

    void showFail(JinkeAdType type);

    void adClosed(JinkeAdType type, boolean isComplete);

    void adClicked(JinkeAdType type);

    void showComplete(JinkeAdType type);
}
