/*
 * Shows the goods on an outbound order, each with its unit price times quantity and the line
 * total. The unit price is chosen from the bean's own type field. The two public price methods let
 * other code compute the same values the rows show.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.bean.ChoiceGoodsBean;

import java.util.List;

/**
 * 出库单上的产品：单价按客户类型（0 小客户 price1，1 中客户 price2，2 大客户 price3）
 */
public class LibraryGoodsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ChoiceGoodsBean> mList;

    public LibraryGoodsAdapter(Context context, List<ChoiceGoodsBean> list) {
        mContext = context;
        mList = list;
    }

    /** 该客户类型的单价 */
    public double getItemPrice(ChoiceGoodsBean bean) {
        // Type 2 takes price3 and type 1 takes price2; any other value takes price1.
        if (bean.type == 2) {
            return bean.price3;
        } else if (bean.type == 1) {
            return bean.price2;
        }
        return bean.price1;
    }

    /** 单价 × 数量 */
    public double getItemTotalPrice(ChoiceGoodsBean bean) {
        // For example, type 0 with price1 8.0 and goods_num 3 gives 24.0, shown as "¥8.00 × 3" and
        // "¥24.00".
        return getItemPrice(bean) * bean.goods_num;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ChoiceGoodsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_library_goods, parent, false);
        }
        ChoiceGoodsBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.library_goods_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.library_goods_price))
                .setText(String.format("¥%.2f × %d", getItemPrice(bean), bean.goods_num));
        ((TextView) convertView.findViewById(R.id.library_goods_total))
                .setText(String.format("¥%.2f", getItemTotalPrice(bean)));
        return convertView;
    }
}
