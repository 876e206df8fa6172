/*
 * Binds each selectable goods to a shop_choose_goods_item row with its image, name and price per
 * unit.
 */
package com.galmevex.ui.adapter.shop;

import android.content.Context;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;

import java.util.List;

/**
 * 可选产品的列表行：图片、名称、价格。
 */
public class ShopChooseGoodsForAddUnionAdapter extends CommonListviewAdapter<SimpleGoodsInfo> {

    public ShopChooseGoodsForAddUnionAdapter(Context context, List<SimpleGoodsInfo> datas) {
        super(context, datas, R.layout.shop_choose_goods_item);
    }

    @Override
    public void convert(ViewHolder holder, SimpleGoodsInfo goodsInfo, int position) {
        BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(), holder.getView(R.id.goods_img));
        // Price and unit are joined as given; for example, price "12" and unit "kg" show "￥12/kg".
        holder.setText(R.id.goods_name, goodsInfo.getGoods_name())
                .setText(R.id.goods_price, "￥" + goodsInfo.getPrice() + "/" + goodsInfo.getUnit());
    }
}
