package com.galmevex.rongim.msgitem;

import io.rong.imlib.model.MessageContent;

/**
 * A goods card message: carries the goods as SimpleGoodsInfo JSON.
 */
public class GoodsMessage extends MessageContent {

    private final String content;

    public GoodsMessage(String content) {
        this.content = content;
    }

    /** The goods' JSON. */
    public String getContent() {
        return content;
    }
}
