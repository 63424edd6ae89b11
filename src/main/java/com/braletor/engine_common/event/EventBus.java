/*
 * Keeps, for each event id, a list of listeners in the order they were added, with no duplicates,
 * and calls them in that order. The lists are copy-on-write, so a listener added while an event is
 * dispatched does not join the loop already running. There is no way to remove a listener.
 */
package com.braletor.engine_common.event;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event dispatch by integer id. fireEvent calls the listeners on the caller's thread;
 * postEvent calls them later on the main thread.
 */
public class EventBus {
    private static final EventBus sEventBus = new EventBus();
    private final Map<Integer, List<EventListener>> mListeners = new ConcurrentHashMap<Integer, List<EventListener>>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return sEventBus;
    }

    public void addListener(int id, EventListener listener) {
        List<EventListener> listeners = mListeners.get(id);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<EventListener>();
            mListeners.put(id, listeners);
        }
        // Duplicates are judged by equals, so adding the same listener twice for one id keeps one
        // entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void fireEvent(int id) {
        fireEvent(id, null);
    }

    public void fireEvent(int id, Object obj) {
        // An id with no listeners is ignored.
        List<EventListener> listeners = mListeners.get(id);
        if (listeners == null) {
            return;
        }
        for (EventListener listener : listeners) {
            listener.onEvent(id, obj);
        }
    }

    public void postEvent(final int id, final Object obj) {
        // The list is looked up only when the runnable runs, so listeners added before then still
        // receive the event.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                fireEvent(id, obj);
            }
        });
    }
}
