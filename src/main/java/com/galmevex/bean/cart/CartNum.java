/*
 * Number of goods in the cart, read from num.
 */
package com.galmevex.bean.cart;

/**
 * 购物车商品数
 */
public class CartNum {
    private int num;

    public int getNum() {
        return num;
    }
}
