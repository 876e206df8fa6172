package com.galmevex.event;

/**
 * The cart's selection or contents changed, so totals must be redrawn; type says what changed.
 */
public class CartEditEvent {

    private final int type;

    public CartEditEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
