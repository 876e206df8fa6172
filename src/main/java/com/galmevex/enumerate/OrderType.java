/*
 * Order types with a display name and a string value; the only constant marks group-buy orders,
 * value "union".
 */
package com.galmevex.enumerate;

/**
 * 订单类型
 */
public enum OrderType {
    UNION("团购", "union");//团购订单

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private OrderType(String name, String value) {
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
