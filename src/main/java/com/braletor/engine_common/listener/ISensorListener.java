package com.braletor.engine_common.listener;

/**
 * Gravity and gyroscope readings, each as a JSON string.
 */
public interface ISensorListener {
    void onGravity(String gravityData);

    void onGyroscope(String gyroscopeData);
}
