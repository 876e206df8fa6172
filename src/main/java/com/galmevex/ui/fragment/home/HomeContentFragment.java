/*
 * Builds the first home page: a grid of five shortcut icons and a child fragment of today's new
 * goods. The grid starts empty and is filled once the lazy init fetches icon images from the home
 * API. The order in which onApiSuccess adds the icons must match the position branches in the
 * click listener, since clicks are routed by position alone. The new goods child is added once,
 * keyed by the current date in yyyy-MM-dd form.
 */
package com.galmevex.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.goods.IndexIcon;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.GuanjianLopperActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.LogisticalActivity;
import com.galmevex.ui.activity.mine.SignGetPointActivity;
import com.galmevex.ui.activity.shop.ShopListActivity;
import com.galmevex.ui.adapter.HomeGroupAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * First page of the home pager: the home icons (sign-in, shops, wanted, stock, logistics) and today's
 * new goods.
 */
public class HomeContentFragment extends BaseFragment {

    /**
     * The list handed to HomeGroupAdapter; the icon request refills it in place, then the adapter
     * is notified.
     */
    private final List<com.galmevex.model.IndexIcon> mIcons = new ArrayList<>();
    private HomeGroupAdapter mGroupAdapter;

    public static HomeContentFragment newInstance() {
        Bundle args = new Bundle();
        HomeContentFragment fragment = new HomeContentFragment();
        // The bundle is empty, so the fragment takes no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_content_fragment, container, false);
        GridView grid = view.findViewById(R.id.home_icon_grid);
        grid.setAdapter(mGroupAdapter = new HomeGroupAdapter(mContext, mIcons));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is sign-in, which needs a logged-in user and otherwise opens login; 1
                // is shops, 2 wanted, 3 stock, and 4 or any other position logistics.
                if (position == 0) {
                    if (!BaseApp.isLogin()) LoginActivity.start(mContext);
                    else SignGetPointActivity.start(mContext);
                } else if (position == 1) {
                    ShopListActivity.start(mContext);
                } else if (position == 2) {
                    GuanjianLopperActivity.Companion.start(mContext, GuanjianLooperType.QIUGOU);
                } else if (position == 3) {
                    GuanjianLopperActivity.Companion.start(mContext, GuanjianLooperType.XIANHUOCHULI);
                } else {
                    LogisticalActivity.start(mContext);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipping when a NewGoodsFragment child already exists avoids adding a second one when
        // this callback runs again with the child still kept.
        if (findChildFragment(NewGoodsFragment.class) == null) {
            // The date uses the CHINA locale and is fixed at the moment the child is first added,
            // not refreshed later.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
            loadRootFragment(R.id.new_goods_container, NewGoodsFragment.newInstance(today));
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ApiClient.getHomeApi().getIndexIcon(new ApiCallback<IndexIcon>() {
            @Override
            public void onApiSuccess(IndexIcon data) {
                // The callback may arrive after the fragment has left its activity, and a null
                // body leaves the grid untouched.
                if (data == null || !isAdded()) {
                    return;
                }
                // Clearing first keeps the grid at exactly five icons if the request runs again.
                mIcons.clear();
                mIcons.add(new com.galmevex.model.IndexIcon(data.getIcon_sign(), "签到"));
                mIcons.add(new com.galmevex.model.IndexIcon(data.getIcon_shoplist(), "商家"));
                mIcons.add(new com.galmevex.model.IndexIcon(data.getIcon_qiugou(), "求购"));
                mIcons.add(new com.galmevex.model.IndexIcon(data.getIcon_xianhuo(), "现货"));
                mIcons.add(new com.galmevex.model.IndexIcon(data.getIcon_wuliu(), "物流"));
                mGroupAdapter.notifyDataSetChanged();
            }
        });
    }
}
