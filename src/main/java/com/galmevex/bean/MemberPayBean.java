/*
 * Topic membership recharge order. It carries only the payment serial pay_sn.
 */
package com.galmevex.bean;

/**
 * 话题会员充值单
 */
public class MemberPayBean {
    private String pay_sn;

    public String getPay_sn() {
        return pay_sn;
    }
}
