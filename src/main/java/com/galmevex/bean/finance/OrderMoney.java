/*
 * Shop amount still waiting to be credited. It is a double, unlike the String amounts elsewhere.
 */
package com.galmevex.bean.finance;

/**
 * 店铺待入账金额
 */
public class OrderMoney {
    private double money;

    public double getMoney() {
        return money;
    }
}
