/*
 * Yes/no flag with a display name and the int code sent for it: 1 for YES, 0 for NO.
 */
package com.galmevex.enumerate;

/**
 * 是否
 */
public enum Type {
    YES("是", 1),//是
    NO("否", 0);//否

    // 成员变量
    private String mStatusName;
    private int mStatusValue;

    // 构造方法
    private Type(String name, int value) {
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
