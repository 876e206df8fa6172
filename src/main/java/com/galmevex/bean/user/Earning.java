/*
 * Yesterday's and total earnings, both kept as text exactly as received, with no numeric parsing.
 */
package com.galmevex.bean.user;

/**
 * 收益：昨日、累计
 */
public class Earning {
    private String yesterday_money;
    private String sum_money;

    public String getYesterday_money() {
        return yesterday_money;
    }

    public String getSum_money() {
        return sum_money;
    }
}
