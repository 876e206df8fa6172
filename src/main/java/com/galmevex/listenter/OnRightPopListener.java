package com.galmevex.listenter;

/**
 * Asks the screen that hosts a list to open its right-hand filter pop-up.
 */
public interface OnRightPopListener {
    void showRightPop();
}
