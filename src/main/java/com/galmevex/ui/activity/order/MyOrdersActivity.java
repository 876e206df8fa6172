/*
 * Supplies BaseOrdersActivity with the buyer's order query. The status, pay status and order type
 * arrive as serializable enum extras, and the status also names the title. getListParams rebuilds
 * the request from these fields on every load.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import com.galmevex.enumerate.OrderStatus;
import com.galmevex.enumerate.OrderType;
import com.galmevex.enumerate.PayStatus;
import com.galmevex.enumerate.Type;

/**
 * 我的订单: the buyer's orders of one status, optionally only those of a pay status and order type.
 */
public class MyOrdersActivity extends BaseOrdersActivity {
    private OrderStatus mOrderStatus;
    private PayStatus mPayStatus;
    private OrderType mOrderType;

    public static void start(Context context, OrderStatus orderStatus, PayStatus payStatus, OrderType orderType) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("pay_status", payStatus);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    /**
     * Shortcut with no pay-status or type filter; both are passed as null.
     */
    public static void start(Context context, OrderStatus orderStatus) {
        start(context, orderStatus, null, null);
    }

    @Override
    protected void initUI() {
        mOrderStatus = (OrderStatus) getIntent().getSerializableExtra("order_status");
        mPayStatus = (PayStatus) getIntent().getSerializableExtra("pay_status");
        mOrderType = (OrderType) getIntent().getSerializableExtra("order_type");
        // The status extra must be present, because its name sets the title. super.initUI runs
        // afterwards, so the base class already sees the filled fields.
        mToolbar.setTitleText(mOrderStatus.getName());
        super.initUI();
    }

    @Override
    protected boolean isShop() {
        return false;
    }

    @Override
    protected String[][] getListParams() {
        // A missing pay status or type is sent as an empty string rather than left out. is_shop is
        // always Type.NO here, matching isShop returning false.
        return new String[][]{
                {"page", mPageIndicator.getPageNum() + ""},
                {"token", getToken()},
                {"status", mOrderStatus.getValue() + ""},
                {"is_shop", Type.NO.getValue() + ""},
                {"pay_status", mPayStatus == null ? "" : mPayStatus.getValue() + ""},
                {"type", mOrderType == null ? "" : mOrderType.getValue()},
        };
    }
}
