/*
 * Order actions with a display name and a lowercase string value; the single constant is the
 * seller's shipping action.
 */
package com.galmevex.enumerate;

/**
 * 订单操作
 */
public enum OrderAction {
    SHIPPING("发货", "shipping");//商家发货

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private OrderAction(String name, String value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public String getValue() {
        return mStatusValue;
    }
}
