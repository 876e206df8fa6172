/*
 * Builds a tabbed topic screen: one tab of all topics, then one tab per topic category, each
 * backed by a TopicFragment. Categories load lazily on first display: initData reads a cached JSON
 * list, then always requests the categories from the server. The network result refreshes the
 * cache but rebuilds the tabs only if no categories were loaded yet. setData turns
 * mTopicCategories into the parallel title and fragment lists behind the ViewPager. The floating
 * button is handed to every page, and its click opens topic creation for logged-in users.
 */
package com.galmevex.ui.fragment.qipei;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.topic.TopicCategory;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.topic.CreateTopicActivity;
import com.galmevex.ui.adapter.ViewPagerAdapter;
import com.galmevex.util.ACache;
import com.galmevex.util.PopUtil;

import java.util.ArrayList;
import java.util.List;

public class QiPeiFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private CommonTitleBar vip_common_title_bar;

    private ViewPager viewpager;
    private TabLayout tab_layout;
    /**
     * mTitles and mFragments stay index-aligned: title i labels page i, so setData always clears
     * and refills them together.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private LinearLayout fab;
    private ViewPagerAdapter mAdapter;
    /**
     * Filled once, from the cache or from the first network reply, and read by setData to build
     * one tab per entry.
     */
    private List<TopicCategory> mTopicCategories = new ArrayList<>();

    public static QiPeiFragment newInstance() {
        Bundle args = new Bundle();
        QiPeiFragment fragment = new QiPeiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qipei, null);
        initView(view);
        return view;
    }

    private void setData() {
        // Guards against the network callback arriving after the fragment has left its activity,
        // where getChildFragmentManager would fail.
        if (!isAdded()) return;

        mTitles.clear();
        mFragments.clear();
        // The first tab is fixed and not taken from the category list; its page is created with
        // the id "-1" instead of a category id.
        mTitles.add("全部");
        mFragments.add(new TopicFragment("-1", fab));
        for (int i = 0; i < mTopicCategories.size(); i++) {
            mTitles.add(mTopicCategories.get(i).getName());
            mFragments.add(new TopicFragment(mTopicCategories.get(i).getId(), fab));
        }
        // A new adapter is built on each call, so a rebuild replaces every page rather than
        // updating the old ones.
        mAdapter = new ViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);

        viewpager.setAdapter(mAdapter);
        tab_layout.setupWithViewPager(viewpager);
        // Keeps every page alive: with 2 categories there are 3 titles, so the limit is 2 and no
        // page is destroyed when swiping.
        viewpager.setOffscreenPageLimit(mTitles.size() - 1);

        // With 2 categories (3 tabs) the tabs share the width in fixed mode; with 3 categories (4
        // tabs) they switch to scrollable.
        if (mTitles.size() > 3) {
            tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tab_layout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    protected void initData() {
        // Same key that the network success handler writes, so the next launch shows the last
        // fetched categories at once.
        String cachedCategories = ACache.get(mContext).getAsString("topic_cat_list");
        if (!TextUtils.isEmpty(cachedCategories)) {
            List<TopicCategory> topicCategories = new Gson().fromJson(cachedCategories, new TypeToken<List<TopicCategory>>() {
            }.getType());

            mTopicCategories.addAll(topicCategories);
            setData();
        }

        // Sent even after a cache hit so the cache is refreshed; the tabs on screen only change
        // when nothing was loaded before.
        ApiClient.getTopicApi().getTopicCategory(getToken(),
                new ApiCallback<List<TopicCategory>>() {
                    @Override
                    public void onApiSuccess(List<TopicCategory> categories) {
                        ACache.get(mContext).put("topic_cat_list", new Gson().toJson(categories));
                        // An empty list here means there was no usable cache, so the network
                        // result is the first data to show.
                        if (mTopicCategories.size() == 0) {
                            mTopicCategories.addAll(categories);
                            setData();
                        }
                    }
                });
    }

    private void initView(View view) {
        vip_common_title_bar = view.findViewById(R.id.vip_common_title_bar);
        vip_common_title_bar.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the settings image inside the inflated layout, not to
                // the view that was clicked.
                PopUtil.showPopupMsg(getActivity(), view.findViewById(R.id.setting_img));
            }
        });

        viewpager = view.findViewById(R.id.view_pager);
        tab_layout = view.findViewById(R.id.tab_layout);
        fab = view.findViewById(com.teldenex.R.id.fab);
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before the view id, so any click while logged out leads to the login screen.
        if (!BaseApp.isLogin()) {
            LoginActivity.start(mContext);
            return;
        }

        if (v.getId() == com.teldenex.R.id.fab) {
            CreateTopicActivity.start(getActivity(), com.galmevex.enumerate.GuanjianLooperType.TOPIC);
        }
    }
}
