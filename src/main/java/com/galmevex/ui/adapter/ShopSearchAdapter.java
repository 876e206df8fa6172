/*
 * Binds each row of a shop search list from a ShopInfo: the shop name, its categories and brands
 * each joined into one line, and its goods count. The enter button opens the shop detail screen
 * for the shop id. The chat area records the shop's username and name through EmUtils, then starts
 * a chat with the same pair.
 */
package com.galmevex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.shop.ShopBrand;
import com.galmevex.bean.shop.ShopCategory;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.chat.EmUtils;
import com.galmevex.ui.activity.shop.ShopDetailActivity;

import java.util.List;

/**
 * 商铺列表
 */

public class ShopSearchAdapter extends CommonAdapter {
    public ShopSearchAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.store_search_list_item, null);
        }

        final ShopInfo shopInfo = (ShopInfo) mList.get(position);


        TextView goodsStoreName = (TextView) findViewById(convertView,R.id.store_name);
        TextView enterStore = (TextView) findViewById(convertView,R.id.enter_store_btn);
        TextView brandCat = (TextView) findViewById(convertView,R.id.brand_cat);
        TextView brandName = (TextView) findViewById(convertView,R.id.brand_name_text);
        TextView goodsStoreCount = (TextView) findViewById(convertView,R.id.store_goods_num);
        RelativeLayout chatLayout = (RelativeLayout) findViewById(convertView,R.id.chat_service_container);


        goodsStoreName.setText(shopInfo.getShop_name());
        brandCat.setText(getMainCategoryText(shopInfo.getCategory_infos()));
        brandName.setText(getMainBrandText(shopInfo.getBrand_infos()));
        // %s takes the goods number in its string form, so 12 gives "共12件产品".
        goodsStoreCount.setText(String.format("共%s件产品",shopInfo.getGoods_num()));


        enterStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext,shopInfo.getId());
            }
        });
        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs before the chat starts. startChat casts mContext, so the adapter
                // must be created with an Activity context.
                EmUtils.saveEaseUser(shopInfo.getUsername(), shopInfo.getShop_name());
                EmUtils.startChat((Activity) mContext,
                        shopInfo.getUsername(), shopInfo.getShop_name());
            }
        });
        return convertView;
    }
    /**
     * Joins brand names in list order with "、" between them and none after the last, so brands A,
     * B, C give "A、B、C". An empty list gives an empty string.
     */
    private String getMainBrandText(List<ShopBrand> brands) {

        StringBuilder builder = new StringBuilder();
        for (int i = 0;i < brands.size();i++) {
            builder.append(brands.get(i).getBrand_name());
            if (i!= brands.size()-1) {
                builder.append("、");
            }
        }


        return builder.toString();
    }

    /**
     * Uses the same joining rule for category names: one category gives just its name, and two
     * give "X、Y".
     */
    private String getMainCategoryText(List<ShopCategory> categories) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0;i <categories.size();i++) {
            builder.append(categories.get(i).getCategory_name());
            if (i!= categories.size()-1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }
}
