/*
 * Lists what a payment is for, each with a display name and the string code sent for it, and maps
 * a code back to its name.
 */
package com.galmevex.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付类型
 */
public enum PayItemType {
    ORDER("订单支付", "order"),//订单支付
    UNIONPRE("团购订单支付", "unionorder"),//团购订单支付
    /**
     * UNIONLAST shares the code "unionorder" with UNIONPRE, so the code alone cannot tell them
     * apart and getNameById stops at UNIONPRE.
     */
    UNIONLAST("团购订单支付", "unionorder"),//团购订单支付
    TOPIC("话题会员充值", "topic"),//话题会员充值
    SHOP("企业等级套餐", "shop");//等级套餐订单

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private PayItemType(String name, String value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String name) {
        this.mStatusName = name;
    }

    public String getValue() {
        return mStatusValue;
    }

    public void setValue(String value) {
        this.mStatusValue = value;
    }

    // 普通方法
    public static List<PayItemType> toList() {
        PayItemType[] types = PayItemType.values();
        List<PayItemType> list = new ArrayList<PayItemType>();
        for (int i = 0; i < types.length; i++) {
            list.add(types[i]);
        }
        return list;
    }

    /**
     * Returns the name of the first constant in declaration order whose code equals id, or an
     * empty string when none does.
     */
    public static String getNameById(String id) {
        List<PayItemType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
