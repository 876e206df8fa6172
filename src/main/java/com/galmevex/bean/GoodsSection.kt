/*
 * Represents one row of a sectioned goods list, either a header with a title or a GoodsCategory
 * item.
 */
package com.galmevex.bean

import com.chad.library.adapter.base.entity.SectionEntity
import com.galmevex.bean.goods.GoodsCategory

/**
 * @描述 商品分组数据
 */
class GoodsSection : SectionEntity<GoodsCategory> {

    /**
     * Builds a header row, and header holds the section title.
     */
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    /**
     * Builds an item row that carries the given category.
     */
    constructor(goodsCategory: GoodsCategory) : super(goodsCategory)

}
