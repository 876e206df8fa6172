/*
 * Binds stock item rows through BaseQuickAdapter with the image, name, spec, cost price with the
 * warning level, and stock with unit. Only the row layout is registered for child clicks, which
 * the screen handles.
 */
package com.galmevex.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.util.BaseUtils;

/**
 * 库存产品列表（库存管理、预警、滞销），点击整行进入编辑
 */
public class StockListAdapter extends BaseQuickAdapter<StockListBean.DataBean, BaseViewHolder> {

    public StockListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListBean.DataBean item) {
        BaseUtils.glide(item.getGoods_img(), helper.getView(R.id.item_goods_img));
        helper.setText(R.id.item_goods_name, item.getGoods_name())
                .setText(R.id.item_goods_spec, "规格：" + item.getSpec())
                .setText(R.id.item_goods_price, "进货价：¥" + item.getCost_price() + "  预警值：" + item.getWarn_stock())
                .setText(R.id.item_goods_stock, "库存 " + item.getStock() + item.getUnit())
                .addOnClickListener(R.id.item_layout);
    }
}
