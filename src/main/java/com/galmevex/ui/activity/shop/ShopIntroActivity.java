/*
 * Shows one shop's details in a tabbed pager. start() passes the shop id as an extra, initUI reads
 * it and links the tab strip to the pager, and initData requests the shop info for that id. When
 * the request succeeds, the result is stored in mShopInfo and showShopInfo builds a one-tab pager
 * from it. The chat and call buttons read the username, shop name and mobile number from that
 * stored result.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.chat.EmUtils;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.ViewPagerAdapter;
import com.galmevex.ui.fragment.shop.ShopBaseInfoFragment;
import com.galmevex.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopIntroActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.indicator)
    TabLayout mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Read from the "shop_id" extra in initUI; 0 when the extra is absent, and sent as the
     * request's shop_id.
     */
    private int mShopId;
    /**
     * Assigned only in the success callback of initData; showShopInfo and the click handler both
     * read it.
     */
    private ShopInfo mShopInfo;

    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopIntroActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mIndicator.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        // A token is sent only for a logged-in user; otherwise the "token" key is still present,
        // with an empty value.
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(
                new String[][]{
                        {"token", BaseApp.isLogin() ? getToken() : ""},
                        {"shop_id", mShopId + ""}
                }),
                new ApiCallback<ShopInfo>() {
                    @Override
                    public void onApiSuccess(ShopInfo shopInfo) {
                        mShopInfo = shopInfo;

                        showShopInfo();
                    }
                });
    }

    private void showShopInfo() {
        List<Fragment> fragments = new ArrayList<>();
        // The single tab is built from the loaded shop info, so this must run after mShopInfo has
        // been assigned.
        fragments.add(ShopBaseInfoFragment.newInstance(mShopInfo));

        List<String> titles = new ArrayList<>();
        titles.add("基本信息");

        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Linking again after setAdapter builds the tabs from the new adapter's titles; the call
        // in initUI ran while the pager had no adapter.
        mIndicator.setupWithViewPager(mViewPager);

        showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_descption_activity;
    }

    @OnClick({R.id.customer_service_text, R.id.dial_phone_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_service_text:
                // The chat user is saved under the shop's username and name before the
                // conversation is opened with the same pair.
                EmUtils.saveEaseUser(mShopInfo.getUsername(), mShopInfo.getShop_name());
                EmUtils.startChat(this, mShopInfo.getUsername(), mShopInfo.getShop_name());
                break;
            case R.id.dial_phone_text:
                BaseUtils.showCallDialog(this, mShopInfo.getMobile());
                break;
        }
    }
}
