/*
 * Shows the child categories of a category passed in the launching intent as tabs over a pager,
 * each page a goods list fragment for one child's id. start packs the category and an initial tab
 * index into the intent, and initUI reads them back and attaches an adapter backed by mChilds.
 * That list stays empty until the request in initData returns. On success the list is replaced,
 * the adapter notified, and the pager moved to the saved index if a child exists there.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.fragment.home.GoodsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The child categories of one top category as tabs, each listing the shops of that child; opens
 * on the child at the given index.
 */
public class CarLifeActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    private GoodsCategory mGoodsCategory;
    private int mIndex;
    /**
     * Backing list read live by getItem, getCount and getPageTitle; changes to it reach the pager
     * and tabs only after notifyDataSetChanged.
     */
    private final List<GoodsCategory> mChilds = new ArrayList<>();

    public static void start(Context context, GoodsCategory goodsCategory, int index) {
        Intent starter = new Intent(context, CarLifeActivity.class);
        starter.putExtra("data", goodsCategory);
        starter.putExtra("index", index);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.car_life_activity;
    }

    @Override
    protected void initUI() {
        mGoodsCategory = (GoodsCategory) getIntent().getSerializableExtra("data");
        // Defaults to 0, the first tab, when no index was passed.
        mIndex = getIntent().getIntExtra("index", 0);
        mToolbar.setTitleText(mGoodsCategory.getName());
        mToolbar.setLeftTextClickListener(this);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GoodsListFragment.Companion.newInstance(mChilds.get(position).getId());
            }

            @Override
            public int getCount() {
                return mChilds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mChilds.get(position).getName();
            }
        });
        // Tabs take their titles from getPageTitle, so they stay empty until the children load and
        // the adapter is notified.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        ApiClient.getGoodsApi().getCategoryList(mGoodsCategory.getId(), new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> data) {
                // Skips updates to an activity that is closing, and keeps the current tabs when no
                // list came back.
                if (isFinishing() || data == null) {
                    return;
                }
                mChilds.clear();
                mChilds.addAll(data);
                mViewPager.getAdapter().notifyDataSetChanged();
                // An index past the loaded children, such as 5 with 3 children, leaves the pager
                // on the page it already shows.
                if (mIndex < mChilds.size()) {
                    mViewPager.setCurrentItem(mIndex);
                }
            }
        });
    }
}
