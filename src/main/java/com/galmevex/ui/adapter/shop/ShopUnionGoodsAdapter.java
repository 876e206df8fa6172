/*
 * Binds each of the shop's union goods to a row with image, name, union and market prices,
 * participation counts and the deadline.
 */
package com.galmevex.ui.adapter.shop;

import android.content.Context;

import com.galmevex.R;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.galmevex.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.galmevex.util.BaseUtils;
import com.galmevex.util.TimeUtil;

import java.util.List;

/**
 * 我的联盟产品列表行：图片、名称、联盟价/市场价、联盟人数和预定数、截止时间。
 */
public class ShopUnionGoodsAdapter extends CommonListviewAdapter<UnionGoods> {

    public ShopUnionGoodsAdapter(Context context, List<UnionGoods> datas) {
        super(context, datas, R.layout.shop_union_goods_item);
    }

    @Override
    public void convert(ViewHolder holder, UnionGoods goods, int position) {
        BaseUtils.glideGoodsImg(goods.getGoods_pic(), holder.getView(R.id.goods_img));
        // The people count comes from order_num and the reserved count from sign_num. expire_time
        // is in seconds and is scaled by 1000L to milliseconds before formatting.
        holder.setText(R.id.goods_name, goods.getGoods_name())
                .setText(R.id.goods_price, "联盟价：￥" + goods.getPrice() + "  市场价：￥" + goods.getMarket_price())
                .setText(R.id.goods_union_num, String.format("%s人已联盟，已预定%s件", goods.getOrder_num(), goods.getSign_num()))
                .setText(R.id.goods_expire_time, "截止时间：" + TimeUtil.transformLongTimeFormat(goods.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
    }
}
