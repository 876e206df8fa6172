/*
 * Displays a shop name and a fee status line taken only from the ShopInfo that start puts under
 * "data"; no request is made here.
 */
package com.galmevex.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.util.TimeUtil;

/**
 * description: 平台年费: whether the shop's annual fee is paid and until when.
 */
public class ApplyPlatformActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.shop_name_text)
    TextView mShopNameText;
    @Bind(R.id.fee_status_text)
    TextView mFeeStatusText;

    /**
     * Any context may start this screen, and no result is returned.
     */
    public static void start(Context context, ShopInfo shopInfo) {
        Intent intent = new Intent(context, ApplyPlatformActivity.class);
        intent.putExtra("data", shopInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        // The extra must be present: without it shopInfo is null and reading the name fails.
        ShopInfo shopInfo = getIntent().getParcelableExtra("data");
        mShopNameText.setText(shopInfo.getShop_name());
        // The expiry is in seconds; an unpaid or expired fee shows 未缴纳.
        if (shopInfo.getIs_pay() == 1 && shopInfo.getExpire_time() * 1000L > System.currentTimeMillis()) {
            // Multiplying by 1000L makes the product a long, so 2,000,000,000 seconds becomes
            // 2,000,000,000,000 ms with no int overflow. The value is then formatted as
            // year-month-day.
            mFeeStatusText.setText("已缴纳，有效期至" + TimeUtil.transformLongTimeFormat(shopInfo.getExpire_time() * 1000L, "yyyy-MM-dd"));
        } else {
            mFeeStatusText.setText("未缴纳");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.apply_platform_activity;
    }
}
