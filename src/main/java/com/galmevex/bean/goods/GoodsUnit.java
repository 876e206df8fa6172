/*
 * Names of the product units, as a read-only list of strings.
 */
package com.galmevex.bean.goods;

import java.util.List;

/**
 * 产品单位列表
 */
public class GoodsUnit {
    private List<String> goods_unit;

    public List<String> getGoods_unit() {
        return goods_unit;
    }
}
