/*
 * Payment methods, each pairing a Chinese display name with the string code used for it.
 * getNameById turns a code back into its display name by scanning the constants in declaration
 * order.
 */
package com.galmevex.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public enum PayType {
    BALANCE("余额", "balance"),//余额支付
    WXPAY("微信", "wxpay"),//微信支付
    ALIPAY("支付宝", "alipay"),//支付宝支付
    BANK("银行卡", "bank"),//银行卡
    CASH("现金", "cash"),//现金
    ARREAR("欠款", "arrear");//欠款

    // 成员变量
    private String mStatusName;
    private String mStatusValue;

    // 构造方法
    private PayType(String name, String value) {
        this.mStatusName = name;
        this.mStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public String getValue() {
        return mStatusValue;
    }

    // 普通方法
    public static List<PayType> toList() {
        PayType[] types = PayType.values();
        List<PayType> list = new ArrayList<PayType>();
        for (int i = 0; i < types.length; i++) {
            list.add(types[i]);
        }
        return list;
    }

    /**
     * Matches id against each constant's code with equals, so the match is case-sensitive. For
     * example "wxpay" gives 微信, while an unknown or null id gives an empty string.
     */
    public static String getNameById(String id) {
        List<PayType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
