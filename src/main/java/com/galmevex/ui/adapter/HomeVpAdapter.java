package com.galmevex.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.galmevex.bean.goods.GoodsCategory;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Pages of the home pager: page 0 is the home content, page i + 1 is category i. Both lists are
 * shared with the caller, which fills them and calls notifyDataSetChanged.
 */
public class HomeVpAdapter extends ViewPagerAdapter {

    private final List<GoodsCategory> mGoodsCategories;

    public HomeVpAdapter(FragmentManager fm, List<SupportFragment> fragments, List<GoodsCategory> goodsCategories) {
        super(fm, fragments, null);
        mGoodsCategories = goodsCategories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "首页";
        }
        return mGoodsCategories.get(position - 1).getName();
    }
}
