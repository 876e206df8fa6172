/*
 * Lists the orders placed with the user's shop for one status. start passes the ShopOrderStatus as
 * the "order_status" extra, and initUI reads it back for the title. getListParams then sends that
 * status with the page, token and an is_shop flag on each list request.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import com.galmevex.enumerate.ShopOrderStatus;
import com.galmevex.enumerate.Type;

/**
 * 企业订单: the orders placed with the user's shop, of one status (全部 = all).
 */
public class ShopOrdersActivity extends BaseOrdersActivity {
    private ShopOrderStatus mOrderStatus;

    public static void start(Context context, ShopOrderStatus orderStatus) {
        Intent intent = new Intent(context, ShopOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // The extra is required, since getName is called on it next. It is assigned before
        // super.initUI() so the field and title are set before the base class's setup runs.
        mOrderStatus = (ShopOrderStatus) getIntent().getSerializableExtra("order_status");
        mToolbar.setTitleText(mOrderStatus.getName());
        super.initUI();
    }

    @Override
    protected boolean isShop() {
        return true;
    }

    @Override
    protected String[][] getListParams() {
        // status carries the enum's numeric value as text. is_shop is always Type.YES's value
        // here.
        return new String[][]{
                {"page", mPageIndicator.getPageNum() + ""},
                {"token", getToken()},
                {"status", mOrderStatus.getValue() + ""},
                {"is_shop", Type.YES.getValue() + ""},
        };
    }
}
