/*
 * Kinds of points record list, each with a display name and a string code; the code of LUCKY is
 * "lottery", not its constant name.
 */
package com.galmevex.enumerate;

/**
 * 积分记录类型
 */
public enum ScoreType {
    ALL("积分明细", "all"),//全部积分记录
    LUCKY("抽奖记录", "lottery");//抽奖记录

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private ScoreType(String name, String value) {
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
