/*
 * Hosts the home screen's tabs: a ViewPager whose first page is HomeContentFragment, followed by
 * one HomePartsFragment per top-level goods category, with a TabLayout mirroring the pager. On
 * lazy init, initUI creates empty lists that are shared with HomeVpAdapter. getHomeProductCategory
 * then fills the category list from the "cat_list" cache if one exists, and also requests the list
 * from the network. The network result always rewrites the cache, but it builds the pages only
 * when the cache built none.
 */
package com.galmevex.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.HomeVpAdapter;
import com.galmevex.util.ACache;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class HomeVpContainerFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private HomeVpAdapter mHomeVpAdapter;
    private List<SupportFragment> mFragments;

    private List<GoodsCategory> mGoodsCategories;

    public static HomeVpContainerFragment newInstance() {
        Bundle args = new Bundle();
        HomeVpContainerFragment fragment = new HomeVpContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_main_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initUI();
        getHomeProductCategory();
    }

    private void initUI() {
        mGoodsCategories = new ArrayList<>();
        mFragments = new ArrayList<>();
        // HomeVpAdapter gets the same two lists, so initFragments fills them in place and then
        // notifies the adapter.
        mViewPager.setAdapter(mHomeVpAdapter = new HomeVpAdapter(this.getChildFragmentManager(), mFragments, mGoodsCategories));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initFragments() {
        // Skips building pages once the fragment is no longer attached, since the network callback
        // can arrive after that.
        if (!isAdded()) {
            return;
        }
        // The home page takes index 0, so the category at list index i ends up on page i + 1,
        // while its position argument is i.
        mFragments.add(HomeContentFragment.newInstance());
        for (int i = 0; i < mGoodsCategories.size(); i++) {
            mFragments.add(HomePartsFragment.newInstance(mGoodsCategories.get(i), i));
        }
        mHomeVpAdapter.notifyDataSetChanged();
        // Keeps every page alive once it has been created; with only the home page the limit is 0,
        // which ViewPager raises to its minimum of 1.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
    }

    private void getHomeProductCategory() {
        String cachedJson = ACache.get(mContext).getAsString("cat_list");
        if (!TextUtils.isEmpty(cachedJson)) {
            List<GoodsCategory> list = new Gson().fromJson(cachedJson, new TypeToken<List<GoodsCategory>>() {
            }.getType());
            mGoodsCategories.addAll(list);
            initFragments();
        }
        ApiClient.getGoodsApi().getCategoryList(0, new ApiCallback<List<GoodsCategory>>() {
            @Override
            public void onApiSuccess(List<GoodsCategory> data) {
                ACache.get(mContext).put("cat_list", new Gson().toJson(data));
                // Prevents building a second set of pages when the cache already built them; in
                // that case fresh categories only take effect from the cache on a later launch.
                if (mGoodsCategories.size() == 0) {
                    mGoodsCategories.addAll(data);
                    initFragments();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 选择tab
     *
     * @param pos
     */
    public void selectPos(int pos) {
        try {
            // getTabAt returns null for an index out of range, and mTabLayout is null outside the
            // bound view; the catch absorbs both cases and leaves the selection unchanged.
            mTabLayout.getTabAt(pos).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
