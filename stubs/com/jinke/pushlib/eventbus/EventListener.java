// Stand-in for the push SDK's event listener: receives each push event by its code.
package com.jinke.pushlib.eventbus;

public interface EventListener {

    void onEvent(int type, Object payload);
}
