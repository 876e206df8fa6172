/*
 * One shop's share of the cart: shop id, name and picture, plus the CartGoods bought from that
 * shop.
 */
package com.galmevex.bean.cart;

import java.util.List;

/**
 * 购物车中一个店铺的商品
 */
public class CartItem {
    private int shop_id;
    private String shop_name;
    private String shop_pic;
    private List<CartGoods> goods_list;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public List<CartGoods> getGoods_list() {
        return goods_list;
    }
}
