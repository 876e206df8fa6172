package com.galmevex.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galmevex.bean.goods.GoodsCategory;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Pages of the home pager: page 0 is the home content, page i + 1 is category i. Both lists are
 * shared with the caller, which fills them and calls notifyDataSetChanged.
 */
public class HomeVpAdapter extends FragmentPagerAdapter {

    private final List<SupportFragment> mFragments;
    private final List<GoodsCategory> mGoodsCategories;

    public HomeVpAdapter(FragmentManager fm, List<SupportFragment> fragments, List<GoodsCategory> goodsCategories) {
        super(fm);
        mFragments = fragments;
        mGoodsCategories = goodsCategories;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "首页";
        }
        return mGoodsCategories.get(position - 1).getName();
    }
}
