package com.galmevex.bean.shop;

/**
 * 收藏的店铺
 */
public class ShopCollect {
}
