/*
 * Result of creating an order, holding only the new order id, or 0 if the data lacks it.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

/**
 * 开单结果
 */
public class LibraryResultBean {
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }
}
