/*
 * A product in the cart: name, image, freight, the min_sellnum and increase values, and its spec
 * rows. Each CartSpec row carries its own price, quantity and selection, and CartItem groups these
 * products by shop.
 */
package com.galmevex.bean.cart;

import java.util.List;

/**
 * 购物车中的商品
 */
public class CartGoods {
    private int goods_id;
    private String goods_name;
    private String goods_img;
    private int min_sellnum;
    private String freight;
    private int increase;
    private List<CartSpec> spec_list;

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

    public int getIncrease() {
        return increase;
    }

    public List<CartSpec> getSpec_list() {
        return spec_list;
    }
}
