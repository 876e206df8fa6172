/*
 * Lists one shop's coupons as text rows: start passes the shop id, initData requests that shop's
 * coupons with the user token, and the response becomes one line per coupon or an empty-state
 * message.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.coupon.Coupon;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的优惠券: the coupons of a shop.
 */
public class MineCouponActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;

    public static void start(Context context, int shopId, boolean isSelect) {
        Intent intent = new Intent(context, MineCouponActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_select", isSelect);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText("我的优惠券");
    }

    @Override
    protected void initData() {
        // Without a shop_id extra, the id defaults to 0.
        ApiClient.getCouponApi().getShopCouponList(getToken(), getIntent().getIntExtra("shop_id", 0), new ApiCallback<List<Coupon>>() {
            @Override
            public void onApiSuccess(List<Coupon> data) {
                // A null or empty response shows the error view and leaves the list without an
                // adapter.
                if (data == null || data.size() == 0) {
                    showErrorView("暂无优惠券");
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (Coupon coupon : data) {
                    // Each row joins the threshold and the discount; for example, full money 100
                    // and money 10 give 满100减10.
                    rows.add("满" + coupon.getFull_money() + "减" + coupon.getMoney());
                }
                mListView.setAdapter(new ArrayAdapter<>(MineCouponActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }
}
