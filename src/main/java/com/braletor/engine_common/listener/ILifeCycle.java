package com.braletor.engine_common.listener;

import android.app.Activity;

/**
 * Activity lifecycle calls that the shell hands to an SDK.
 */
public interface ILifeCycle {
    void onCreate(Activity activity);

    void onStart();

    void onResume(Activity activity);

    void onActivityResult();

    void onPause(Activity activity);

    void onStop();

    void onDestroy();

    void onRestart();

    void onNewIntent();

    boolean onBackPressed();

    void onSaveInstanceState();
}
