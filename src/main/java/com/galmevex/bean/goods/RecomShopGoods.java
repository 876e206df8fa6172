package com.galmevex.bean.goods;

/**
 * 推荐店铺产品
 */
public class RecomShopGoods {
}
