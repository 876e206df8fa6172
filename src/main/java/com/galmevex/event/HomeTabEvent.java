package com.galmevex.event;

/**
 * Asks the home screen to select a tab.
 */
public class HomeTabEvent {

    private final int num;

    public HomeTabEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
