/*
 * Buyer-side order statuses with a display name and an int code; the codes jump from 2 to 6, so
 * they are not ordinals.
 */
package com.galmevex.enumerate;

/**
 * 订单状态（买家）
 */
public enum OrderStatus {
    WAIT_PAY("待付款", 1),//待付款
    WAIT_DELIVER("待发货", 2),//待发货
    REFUNDING("退款中", 6);//退款中

    // 成员变量
    private String mStatusName;
    private int mStatusValue;

    // 构造方法
    private OrderStatus(String name, int value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public int getValue() {
        return mStatusValue;
    }
}
