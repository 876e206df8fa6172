/*
 * Warehouse totals with getters only. total_cost is a String while the two counts are ints, so the
 * cost keeps whatever text form it arrived in.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

/**
 * 仓管统计：库存数、库存成本、预警数
 */
public class StatisticalBean {
    private int total_stock;
    private String total_cost;
    private int total_warning;

    public int getTotal_stock() {
        return total_stock;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public int getTotal_warning() {
        return total_warning;
    }
}
