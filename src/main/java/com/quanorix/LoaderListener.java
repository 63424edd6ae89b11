package com.quanorix;

/**
 * Told on the main thread whether the plugin has loaded and its classes are bound.
 */
public interface LoaderListener {
    void onLoadSuccess();

    void onLoadFail();
}
