package com.braletor.engine_common.listener;

/**
 * Hears once whether the user-centre plugin has loaded.
 */
public interface ILoaderLister {
    void onSuccess();

    void onFail();
}
