/*
 * Lists the user's reviews, loaded page by page from the evaluate API into a load-more list inside
 * a pull-to-refresh frame. Pull-to-refresh and load-more both call getCommentList after telling
 * the page indicator which kind of load it is, and the indicator supplies the page number. Each
 * reply feeds the indicator, then either builds the adapter or notifies it, and tells the list
 * whether more pages remain.
 */
package com.galmevex.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.evaluate.EvaluateItem;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GoodsEvaluateAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 我的评价
 */

public class MineEvaluateActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the loaded items and the paging state; the adapter shows its getAll() list.
     */
    private PageIndicator<EvaluateItem> mPageIndicator = new PageIndicator<>();
    private GoodsEvaluateAdapter mEvaluateAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineEvaluateActivity.class));
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("我的评价");
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getCommentList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getCommentList();
            }
        });
    }

    @Override
    protected void initData() {
        getCommentList();
    }

    private void getCommentList() {
        ApiClient.getEvaluateApi().getCommentByUser(getToken(), mPageIndicator.getPageNum(), new ApiCallback<Page<EvaluateItem>>() {
            @Override
            public void onApiSuccess(Page<EvaluateItem> page) {
                // Stops the refresh animation on every success, including loads started by
                // load-more or initData.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the empty-state text and skips the list
                // update.
                if (page == null || page.getTotal() == 0) {
                    showErrorView("暂无评价");
                    return;
                }
                mPageIndicator.add(page.getData());
                // The adapter is built once, on the first non-empty reply, and bound through the
                // indicator; later replies only notify it.
                if (mEvaluateAdapter == null) {
                    mEvaluateAdapter = new GoodsEvaluateAdapter(MineEvaluateActivity.this, mPageIndicator.getAll());
                    mPageIndicator.bindAdapter(mListView, mEvaluateAdapter);
                } else {
                    mEvaluateAdapter.notifyDataSetChanged();
                }
                // Compares the server's total with the items held: with a total of 25 and 25 items
                // held, hasNoMoreDatas is called, and with 20 held, loadComplete is called.
                if (page.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_8;
    }
}
