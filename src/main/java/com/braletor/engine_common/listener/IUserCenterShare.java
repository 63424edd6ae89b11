/*
 * Share operations, one per network, each taking its content as strings. Outcomes are reported
 * through the IShareListener set by setOnShareListener rather than returned.
 */
package com.braletor.engine_common.listener;

import android.app.Activity;
import android.content.Intent;

/**
 * Sharing through the user centre.
 */
public interface IUserCenterShare {
    void shareInit(Activity activity);

    void googleShare(String type, String imagePath, String title);

    void facebookShare(String url, String des);

    void facebookShare(String url);

    void twitterShare(String des, String content, String imagePath);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void unregisterBroadrecevicer();

    void setOnShareListener(IShareListener onShareListener);
}
