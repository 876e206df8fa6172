/*
 * Shows the goods rows of an outbound order's details in a ListView: the name, the price times the
 * quantity with its unit, and the line amount.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.bean.LibraryInfoBean;

import java.util.List;

/**
 * 出库单详情里的产品行
 */
public class LibraryinfoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<LibraryInfoBean.GoodsListBean> mList;

    public LibraryinfoAdapter(Context context, List<LibraryInfoBean.GoodsListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LibraryInfoBean.GoodsListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_library_info, parent, false);
        }
        // The price string is shown as received but parsed with Double.valueOf for the amount, so
        // it must be numeric; a null unit is left out. For example, price "5.5", goods_num 4 and
        // unit "kg" give "¥5.5 × 4kg" and "¥22.00".
        LibraryInfoBean.GoodsListBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.info_goods_name)).setText(bean.getGoods_name());
        ((TextView) convertView.findViewById(R.id.info_goods_num))
                .setText("¥" + bean.getPrice() + " × " + bean.getGoods_num() + (bean.getUnit() == null ? "" : bean.getUnit()));
        ((TextView) convertView.findViewById(R.id.info_goods_amount))
                .setText(String.format("¥%.2f", Double.valueOf(bean.getPrice()) * bean.getGoods_num()));
        return convertView;
    }
}
