/*
 * Pairs an order status, as text, with how many orders have it.
 */
package com.galmevex.bean.order;

/**
 * 某状态的订单数
 */
public class OrderStatistical {
    private String status;
    private int num;

    public String getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
