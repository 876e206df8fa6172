package com.galmevex.bean.shop;

/**
 * 聊天对象的店铺 id（0 表示没有店铺）
 */
public class ShopId {
    public int shop_id;
}
