/*
 * A shop coupon: spend full_money to get money off. Both amounts are Strings, and id identifies
 * the coupon.
 */
package com.galmevex.bean.coupon;

/**
 * 店铺优惠券：满 full_money 减 money
 */
public class Coupon {
    private int id;
    private String full_money;
    private String money;

    public String getFull_money() {
        return full_money;
    }

    public String getMoney() {
        return money;
    }

    public int getId() {
        return id;
    }
}
