/*
 * Lets the user pick quantities of stock items for an outbound order in a ListView. The minus and
 * plus buttons change goods_num on the bean itself, keeping it between 0 and the stock, and
 * is_select follows whether the count is above 0. After each change the adapter redraws and sums
 * the total over every selected item, at the price for the customer type given to the constructor.
 * It passes that total to ChoiceGoodsActivity when that activity is the context.
 */
package com.galmevex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.ChoiceGoodsActivity;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.util.ToastUtil;

import java.util.ArrayList;

/**
 * 选择出库产品：加减数量（不超过库存），数量大于 0 即为选中；合计按客户类型的单价算
 */
public class FixChoiceGoodsAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<StockListBean.DataBean> mList;
    /**
     * The customer type used for every price lookup: 2 large, 1 medium, anything else small.
     */
    private final int mType;

    public FixChoiceGoodsAdapter(Context context, ArrayList<StockListBean.DataBean> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    /** 客户类型的单价：0 小客户 price_1，1 中客户 price_2，2 大客户 price_3 */
    private double getPrice(StockListBean.DataBean bean) {
        String price = mType == 2 ? bean.getPrice_3() : mType == 1 ? bean.getPrice_2() : bean.getPrice_1();
        // The price fields are strings; a value that does not parse as a number makes
        // Double.valueOf throw NumberFormatException.
        return Double.valueOf(price);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public StockListBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choice_goods, parent, false);
        }
        final StockListBean.DataBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.choice_goods_name)).setText(bean.getGoods_name());
        ((TextView) convertView.findViewById(R.id.choice_goods_stock))
                .setText("规格：" + bean.getSpec() + "  库存：" + bean.getStock() + bean.getUnit());
        ((TextView) convertView.findViewById(R.id.choice_goods_price)).setText(String.format("¥%.2f", getPrice(bean)));
        ((TextView) convertView.findViewById(R.id.choice_goods_num)).setText(bean.getGoods_num() + "");
        convertView.findViewById(R.id.choice_goods_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 0, so the count never goes negative.
                if (bean.getGoods_num() > 0) {
                    changeNum(bean, bean.getGoods_num() - 1);
                }
            }
        });
        convertView.findViewById(R.id.choice_goods_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus is refused once the count reaches the stock: with stock 5 and count 5, a
                // toast shows and the count stays at 5.
                if (bean.getGoods_num() >= bean.getStock()) {
                    ToastUtil.show("库存不足");
                    return;
                }
                changeNum(bean, bean.getGoods_num() + 1);
            }
        });
        return convertView;
    }

    private void changeNum(StockListBean.DataBean bean, int num) {
        bean.setGoods_num(num);
        bean.setIs_select(num > 0);
        notifyDataSetChanged();
        // The total is summed again over the whole list, not adjusted by the change. For example,
        // 3 of a 12.5 item plus 2 of a 4.0 item gives 37.5 + 8.0 = 45.5.
        double total = 0;
        for (StockListBean.DataBean item : mList) {
            if (item.isIs_select()) {
                total += getPrice(item) * item.getGoods_num();
            }
        }
        if (mContext instanceof ChoiceGoodsActivity) {
            ((ChoiceGoodsActivity) mContext).setTotalPrice(total);
        }
    }
}
