package com.galmevex.chat;

/**
 * Keys of the chat messages' attributes.
 */
public class Constant {
    /** The goods a goods card shows, as SimpleGoodsInfo JSON. */
    public static final String MESSAGE_EXTRA_GOODS_DATA = "goods_data";
}
