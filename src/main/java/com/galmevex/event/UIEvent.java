package com.galmevex.event;

/**
 * A screen update posted on the EventBus; flag says which.
 */
public class UIEvent {

    public int flag;

    public UIEvent(int flag) {
        this.flag = flag;
    }
}
