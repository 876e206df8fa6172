package com.galmevex.bean.cart;

/**
 * 购物车中的商品
 */
public class CartGoods {
    private int goods_id;
    private String goods_name;
    private String goods_img;
    private int min_sellnum;
    private String freight;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getMin_sellnum() {
        return min_sellnum;
    }

    public String getFreight() {
        return freight;
    }
}
