/*
 * States of a shop's goods, each with a display name and a string code. The codes do not follow
 * declaration order: PASSING is "0" and PUTAWAY is "1".
 */
package com.galmevex.enumerate;

/**
 * 店铺商品状态
 */
public enum ShopGoodsStatus {
    PUTAWAY("出售中", "1"),//已上架
    SOLDOUT("已下架", "2"),//已下架
    PASSING("审核中", "0"),//审核中
    NOPASS("审核未通过", "3");//审核未通过

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private ShopGoodsStatus(String name, String value) {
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
