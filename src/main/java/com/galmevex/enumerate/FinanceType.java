/*
 * Lists the kinds of finance flow records, each pairing a display name with the string code that
 * identifies it, and maps a code back to its name.
 */
package com.galmevex.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水类型
 */
public enum FinanceType {
    RECHARGE("充值", "0"),//充值
    WITHDRAW("提现", "1"),//提现
    ORDER("订单", "2"),//订单
    TUANGOU("团购预付费", "21"),//团购预付费
    SHOP("企业套餐", "3"),//企业套餐
    SHOPFEE("技术服务费", "4"),//技术服务费
    TOPIC("话题", "5"),//话题
    PROFIT("利率收益 ", "6");//利率收益

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private FinanceType(String name, String value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * The setters change the shared enum constant, so a new name or value is seen by every later
     * caller, including getNameById.
     */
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
    public static List<FinanceType> toList() {
        FinanceType[] types = FinanceType.values();
        List<FinanceType> list = new ArrayList<FinanceType>();
        for (int i = 0; i < types.length; i++) {
            list.add(types[i]);
        }
        return list;
    }

    /**
     * Scans constants in declaration order and returns the name of the first whose code equals id;
     * for example "21" gives TUANGOU's name, while an unknown or null id gives an empty string.
     */
    public static String getNameById(String id) {
        List<FinanceType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
