/*
 * Hosts a shop page fragment for the shop id passed to start, inside a plain fragment container
 * layout. The activity itself listens for taps on the toolbar's left text.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.ui.fragment.shop.FragmentDianpuShouye;

public class ShopHotGoodsActivity extends BaseActivity {
    @Bind(com.teldenex.R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    private int mShopId;

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ShopHotGoodsActivity.class);
        intent.putExtra("shop_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The shop id is read here rather than in initUI, and it is 0 if the extra is absent.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        return R.layout.fragment_container_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        // newInstance receives the shop id and two false flags, and the resulting fragment fills
        // the container view bound above.
        loadRootFragment(R.id.fragment_container, FragmentDianpuShouye.newInstance(mShopId, false, false));
    }
}
