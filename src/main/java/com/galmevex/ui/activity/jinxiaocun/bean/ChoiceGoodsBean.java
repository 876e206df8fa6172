/*
 * Public fields and no logic. It is Serializable so it can be passed through an Intent or a Bundle
 * along with every field value.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import java.io.Serializable;

/**
 * 开单时选中的商品；type 为客户类型（0 小 1 中 2 大），决定用哪档价格
 */
public class ChoiceGoodsBean implements Serializable {
    public String name;
    public int goods_num;
    public double price1;
    public double price2;
    public double price3;
    public int goods_id;
    public int type;
}
