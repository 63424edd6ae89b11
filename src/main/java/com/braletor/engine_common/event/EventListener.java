package com.braletor.engine_common.event;

/**
 * Receives the EventBus events of the ids it was added for.
 */
public interface EventListener {
    void onEvent(int id, Object obj);
}
