// Stand-in for the push SDK's base manager: keeps the event listeners and hands each delivered message to them.
package com.jinke.pushlib.base;

import com.jinke.pushlib.eventbus.EventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePushManager {

    public interface OnRegisterPushListener {

        void onRegisterSuccess(Object token);

        void onRegisterFail(int errorCode, String errorMsg);
    }

    private final List<EventListener> mListeners = new CopyOnWriteArrayList<EventListener>();

    public void addEventListener(EventListener listener) {
        mListeners.add(listener);
    }

    public abstract void register(OnRegisterPushListener listener);

    /**
     * Stands for the push server delivering a message (type is the event code, payload the
     * message); only tests call it. Every added listener gets it on the caller's thread.
     */
    public void onPushMessage(int type, Object payload) {
        for (EventListener listener : mListeners) {
            listener.onEvent(type, payload);
        }
    }
}
