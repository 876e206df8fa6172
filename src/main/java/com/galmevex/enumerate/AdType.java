/*
 * Ad slot types, each pairing a display name with a string code; the single constant is the
 * category page's slot, code "1".
 */
package com.galmevex.enumerate;

/**
 * 广告位类型
 */
public enum AdType {
    CATEGORY("分类广告", "1");//分类页广告位

    // 成员变量
    private String mName;
    private String mType;

    // 构造方法
    private AdType(String name, String type) {
        this.mName = name;
        this.mType = type;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }
}
