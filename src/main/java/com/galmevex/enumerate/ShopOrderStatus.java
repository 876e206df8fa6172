/*
 * Order states as a seller sees them, each with a display name and an int code from 0 to 6.
 */
package com.galmevex.enumerate;

/**
 * 订单状态（商家）
 */
public enum ShopOrderStatus {
    All("全部", 0),//全部
    WAIT_PAY("待付款", 1),//待付款
    WAIT_DELIVER("待发货", 2),//待发货
    WAIT_DELIVERY("待收货", 3),//待收货
    FINISH("已完成", 4),//已完成
    EVALUATED("已评价", 5),//已评价
    REFUND("退款中", 6),//退款中
    /**
     * Shares code 6 with REFUND, so the code alone cannot tell these two constants apart.
     */
    ALLREFUND("退款/售后", 6);//全部退款

    // 成员变量
    private String mStatusName;
    private int mStatusValue;

    // 构造方法
    private ShopOrderStatus(String name, int value) {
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
