package com.galmevex.ui.adapter.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.galmevex.bean.order.Order;
import com.galmevex.ui.activity.order.OrderFillExpressActivity;

import java.util.List;

/**
 * Refund orders: the row of OrderListAdapter with the refund's state. When the shop has agreed to
 * take the goods back, the buyer fills in the return's logistics.
 */
public class ReturnOrderAdapter extends OrderListAdapter {

    public ReturnOrderAdapter(Context context, List<Order> list, boolean isShop) {
        super(context, list, isShop);
    }

    @Override
    protected String getStatusText(Order order) {
        switch (order.getRefund_status()) {
            case 1:
                return "待买家退货";
            case 2:
                return "买家已退货";
            case 3:
                return "已退款";
            default:
                return "待商家处理";
        }
    }

    @Override
    protected void bindAction(Button action, final Order order) {
        if (!mIsShop && order.getRefund_status() == 1) {
            action.setVisibility(View.VISIBLE);
            action.setText("填写退货物流");
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderFillExpressActivity.start((Activity) mContext, order.getId(), false);
                }
            });
        }
    }
}
