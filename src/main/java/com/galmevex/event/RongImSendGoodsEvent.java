package com.galmevex.event;

import com.galmevex.bean.goods.SimpleGoodsInfo;

/**
 * Asks the open RongIM conversation to send a goods card.
 */
public class RongImSendGoodsEvent {

    private final SimpleGoodsInfo simpleGoodsInfo;

    public RongImSendGoodsEvent(SimpleGoodsInfo simpleGoodsInfo) {
        this.simpleGoodsInfo = simpleGoodsInfo;
    }

    public SimpleGoodsInfo getSimpleGoodsInfo() {
        return simpleGoodsInfo;
    }
}
