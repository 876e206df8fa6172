/*
 * One spec row of a cart product: the two spec values, the price as a String, a quantity and a
 * selected flag. Only num and is_select can be changed.
 */
package com.galmevex.bean.cart;

/**
 * 购物车中商品的一个规格（数量、价格、是否选中）
 */
public class CartSpec {
    private int id;
    private String spec1;
    private String spec2;
    private String price;
    private int num;
    private boolean is_select;

    /**
     * The getter is named after the field, is_select, instead of the usual isIs_select.
     */
    public boolean is_select() {
        return is_select;
    }

    public int getId() {
        return id;
    }

    public String getSpec1() {
        return spec1;
    }

    public String getSpec2() {
        return spec2;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
