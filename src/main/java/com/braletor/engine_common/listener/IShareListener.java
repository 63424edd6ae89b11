/*
 * The outcome of a share, carrying no details.
 */
package com.braletor.engine_common.listener;

/**
 * Share results.
 */
public interface IShareListener {
    void onSuccess();

    void onCancel();

    void onError();
}
