/*
 * One withdrawal: type, account and money as text, an int status, and an add time as a long whose
 * unit the class leaves open.
 */
package com.galmevex.bean.user;

/**
 * 提现记录
 */
public class WithdrawList {
    private String type;
    private String account;
    private String money;
    private int status;
    private long add_time;

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public long getAdd_time() {
        return add_time;
    }
}
