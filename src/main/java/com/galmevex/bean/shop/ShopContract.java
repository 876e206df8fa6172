/*
 * Read-only holder for two strings, contract and pay_tishi, exposed through getters with no
 * setters.
 */
package com.galmevex.bean.shop;

public class ShopContract {
    private String contract;
    private String pay_tishi;

    public String getContract() {
        return contract;
    }

    public String getPay_tishi() {
        return pay_tishi;
    }
}
