package com.braletor.engine_common.listener;

/**
 * Location fixes from MapImpl, each as a JSON string.
 */
public interface IMapEventListener {

    void onLocation(String location);
}
