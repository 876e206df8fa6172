/*
 * Payment statuses with a display name and int code; the only constant, code 1, means the deposit
 * is paid and the balance is still due.
 */
package com.galmevex.enumerate;

/**
 * 支付状态
 */
public enum PayStatus {
    PRE_PAY("已付定金", 1);//已付定金，待付尾款

    // 成员变量
    private String mStatusName;
    private int mStatusValue;

    // 构造方法
    private PayStatus(String name, int value) {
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
