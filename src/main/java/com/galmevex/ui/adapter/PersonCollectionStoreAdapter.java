/*
 * Lists the shops the user has collected, on top of CommonAdapter with its cached view lookup:
 * each row shows the shop image, name and main products. Tapping a row starts ShopDetailActivity
 * with that shop's id.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.shop.ShopCollect;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.util.BaseUtils;

import java.util.List;

/**
 * Rows of collected shops; a tap opens the shop.
 */
public class PersonCollectionStoreAdapter extends CommonAdapter {
    public PersonCollectionStoreAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.person_collection_store_item, null);
        }
        // The base class list is untyped, so entries must be ShopCollect. The shop is final so the
        // click listener below can capture it.
        final ShopCollect shop = (ShopCollect) mList.get(position);
        BaseUtils.glideAdImage(BaseUtils.getShopPic(shop.getPic()), (ImageView) findViewById(convertView, R.id.shop_img));
        ((TextView) findViewById(convertView, R.id.shop_name)).setText(shop.getShop_name());
        ((TextView) findViewById(convertView, R.id.shop_main_product)).setText(shop.getMain_product());
        // The listener is set again on every bind, so a recycled row opens the shop it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext, shop.getShop_id());
            }
        });
        return convertView;
    }
}
