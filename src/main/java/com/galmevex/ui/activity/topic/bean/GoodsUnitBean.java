/*
 * Carries a list of strings under goods_unit, exposed through a getter only.
 */
package com.galmevex.ui.activity.topic.bean;

import java.util.List;

/**
 * 产品单位列表
 */
public class GoodsUnitBean {
    private List<String> goods_unit;

    public List<String> getGoods_unit() {
        return goods_unit;
    }
}
