/*
 * Binds one order per row for either the buyer's list or the shop's list; shop mode shows the
 * buyer's nickname and buyer mode the shop's name. getStatusText and bindAction are protected
 * hooks, and ReturnOrderAdapter overrides both to show refund states and its own action. Each
 * row's action button is reset before the hook runs, so a hook that picks no action leaves it
 * hidden.
 */
package com.galmevex.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.bean.order.Order;
import com.galmevex.enumerate.OrderType;
import com.galmevex.enumerate.PayItemType;
import com.galmevex.ui.activity.order.OrderExpressDetailActivity;
import com.galmevex.ui.activity.order.OrderFillExpressActivity;
import com.galmevex.ui.activity.order.OrderPayActivity;
import com.galmevex.ui.adapter.CommonAdapter;
import com.galmevex.util.BaseUtils;

import java.util.List;

/**
 * Orders of the buyer (isShop false) or of the shop: who, goods, amount and status, with the next
 * step of the order as its button: the buyer pays a waiting order, the shop ships a paid one, and
 * a shipped order shows its logistics.
 */
public class OrderListAdapter extends CommonAdapter {

    /**
     * Chooses both the name shown and which actions bindAction offers.
     */
    protected final boolean mIsShop;

    public OrderListAdapter(Context context, List<Order> list, boolean isShop) {
        super(context, list);
        mIsShop = isShop;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_list_item, parent, false);
        }
        final Order order = (Order) getItem(position);
        ((TextView) findViewById(convertView, R.id.order_item_name)).setText(mIsShop ? order.getUser_nickname() : order.getShop_name());
        ((TextView) findViewById(convertView, R.id.order_item_status)).setText(getStatusText(order));
        ((TextView) findViewById(convertView, R.id.order_item_goods)).setText(order.getGoods_name() + " x" + order.getGoods_num());
        ((TextView) findViewById(convertView, R.id.order_item_sn)).setText("订单号：" + order.getOrder_sn());
        ((TextView) findViewById(convertView, R.id.order_item_amount)).setText("合计：￥" + order.getOrder_amount());
        BaseUtils.glide(order.getGoods_img(), (ImageView) findViewById(convertView, R.id.order_item_img));
        Button action = (Button) findViewById(convertView, R.id.order_item_action);
        // Rows are recycled, so without this reset a button, text and listener from the previous
        // order in this view would stay on the new one.
        action.setVisibility(View.GONE);
        action.setOnClickListener(null);
        bindAction(action, order);
        return convertView;
    }

    protected String getStatusText(Order order) {
        // Statuses 1 to 5 have their own labels; any other value, including 0 or a negative one,
        // shows as refund/after-sale.
        switch (order.getStatus()) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "待收货";
            case 4:
                return "已完成";
            case 5:
                return "已评价";
            default:
                return "退款/售后";
        }
    }

    protected void bindAction(Button action, final Order order) {
        // When the buyer pays, a union order is paid as PayItemType.UNIONLAST and any other type
        // as an ordinary order.
        if (!mIsShop && order.getStatus() == 1) {
            action.setVisibility(View.VISIBLE);
            action.setText("去支付");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderPayActivity.start(mContext, order.getOrder_amount(), order.getPay_sn(), order.getGoods_name(),
                            OrderType.UNION.getValue().equals(order.getType()) ? PayItemType.UNIONLAST : PayItemType.ORDER);
                }
            });
        } else if (mIsShop && order.getStatus() == 2) {
            action.setVisibility(View.VISIBLE);
            action.setText("发货");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter to have been built with an Activity context. The
                    // true flag is passed for shipping, while ReturnOrderAdapter passes false for
                    // a return.
                    OrderFillExpressActivity.start((Activity) mContext, order.getId(), true);
                }
            });
        } else if (order.getStatus() >= 3 && order.getStatus() <= 5 && order.getLogistics_id() > 0) {
            // Statuses 3 to 5 show logistics only when the logistics id is above 0. A waiting or
            // paid order seen from the other side also falls through here and gets no button.
            action.setVisibility(View.VISIBLE);
            action.setText("查看物流");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderExpressDetailActivity.start(mContext, order.getId());
                }
            });
        }
    }
}
