/*
 * One logistics company: an int id and the company name held in the logistics field.
 */
package com.galmevex.bean.order;

/**
 * 物流公司
 */
public class Logistics {
    private int id;
    private String logistics;

    public int getId() {
        return id;
    }

    public String getLogistics() {
        return logistics;
    }
}
