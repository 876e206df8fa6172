/*
 * Banner link targets with a display name and a string code from "1" to "3": goods details, shop
 * details, or a web link.
 */
package com.galmevex.enumerate;

/**
 * 广告链接类型
 */
public enum BannerLinkType {
    GOODS("商品", "1"),//商品详情
    SHOP("店铺", "2"),//店铺详情
    OTHER("其他", "3");//网页链接

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private BannerLinkType(String name, String value) {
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
