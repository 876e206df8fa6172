/*
 * Binds each row of a goods search list. The item at the row's position is cast to
 * SimpleGoodsInfo, and its picture, name, shop name, price, unit and sales text are written into a
 * recycled or newly inflated goods_search_item_view. Items whose type equals the UNION order type
 * override the picture with goods_pic and the sales text with sign_num. Tapping the picture opens
 * a one-image preview of whichever picture the row shows, and tapping elsewhere on the row opens
 * the goods detail screen for the item's id.
 */
package com.galmevex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.enumerate.OrderType;
import com.galmevex.ui.activity.PhotoPreviewActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSearchAdapter extends CommonAdapter{
    public GoodsSearchAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            // A view is inflated only when there is none to recycle. A recycled view keeps its old
            // contents and listeners, so every field below is rewritten on each call.
            convertView = layoutInflater.inflate(R.layout.goods_search_item_view, null);
        }

        final SimpleGoodsInfo goodsInfo = (SimpleGoodsInfo) mList.get(position);

        ImageView productImg = (ImageView) findViewById(convertView, R.id.product_img);
        TextView productName = (TextView) findViewById(convertView,R.id.product_name);
        TextView productSeller = (TextView) findViewById(convertView,R.id.product_seller);
        TextView productPrice = (TextView) findViewById(convertView,R.id.product_price_finally);
        TextView productUnit = (TextView) findViewById(convertView,R.id.goods_unit);
        TextView productSaleNum = (TextView) findViewById(convertView,R.id.product_sale_amount);

        BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(), productImg);
        productName.setText(goodsInfo.getGoods_name());
        productSeller.setText(goodsInfo.getShop_name());
        productPrice.setText(goodsInfo.getPrice());
        productUnit.setText("/" + goodsInfo.getUnit());
        productSaleNum.setText(BaseUtils.getSalesOrViewString(
                goodsInfo.getSell_count(), goodsInfo.getView_num(), goodsInfo.getUnit()));
        // This runs after the default binding, so for UNION items the picture and sales text set
        // above are replaced, not kept.
        if (OrderType.UNION.getValue().equals(goodsInfo.getType())){
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_pic(), productImg);
            productSaleNum.setText("销量" + goodsInfo.getSign_num() + goodsInfo.getUnit());
        }

        productImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                // The preview opens the picture the row shows: goods_pic for UNION items.
                images.add(OrderType.UNION.getValue().equals(goodsInfo.getType()) ? goodsInfo.getGoods_pic() : goodsInfo.getGoods_img());

                // The cast requires the adapter to be built with an Activity context. Index 0
                // opens the single picture in the list.
                PhotoPreviewActivity.start((Activity) mContext, images, 0, false);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(mContext,goodsInfo.getId());
            }
        });
        return convertView;
    }
}
