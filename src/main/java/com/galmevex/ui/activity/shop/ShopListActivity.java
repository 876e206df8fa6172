/*
 * Shows a paged list of shops with pull-to-refresh and load-more. The first load and both gestures
 * go through getShopList, which sends the current page number from mPageIndicator and asks for
 * add_time in ascending order. The pull-refresh flag set just before each gesture's call tells the
 * indicator which kind of load it is. The success callback ends the refresh animation, fills the
 * indicator's list, which the adapter shares, and tells the list view whether more pages remain.
 */
package com.galmevex.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GuanjianShopAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ShopListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private GuanjianShopAdapter mShopListAdapter;
    /**
     * Holds the page counter and the loaded shops; getAll() is the same list that is handed to the
     * adapter in initUI.
     */
    private PageIndicator<SimpleShopInfo> mPageIndicator = new PageIndicator<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("企业列表");

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before the request so the indicator treats this load as a
                // refresh rather than as the next page.
                mPageIndicator.setPullRefresh(true);
                getShopList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getShopList();
            }
        });

        // The adapter is built on the indicator's own list, so items added in the callback appear
        // after notifyDataSetChanged without passing the adapter a new list.
        mShopListAdapter = new GuanjianShopAdapter(ShopListActivity.this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mShopListAdapter);
    }

    @Override
    protected void initData() {
        getShopList();
    }

    private void getShopList() {
        ApiClient.getGuanjianApi().getShopList(ApiClient.toMap(
                new String[][]{
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"order_field", "add_time"},
                        {"order_sort", "asc"}
                }),
                new ApiCallback<Page<SimpleShopInfo>>() {
                    @Override
                    public void onApiSuccess(Page<SimpleShopInfo> page) {
                        mPtrFrameLayout.refreshComplete();
                        mPageIndicator.clear();
                        // A null page or a total of zero shows the empty message and returns
                        // before add and notifyDataSetChanged.
                        if (page == null || page.getTotal() == 0) {
                            showErrorView("暂无企业");
                            return;
                        }

                        mPageIndicator.add(page.getData());
                        // Paging ends once the loaded count matches the server total: with a total
                        // of 25, 25 items lead to hasNoMoreDatas, and 20 items lead to
                        // loadComplete.
                        if (page.getTotal() == mPageIndicator.getAll().size()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        mShopListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.activity_shop_list;
    }
}
