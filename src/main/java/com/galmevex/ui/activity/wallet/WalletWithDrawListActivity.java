/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. Both
 * gestures and initData call getApplyList; the gestures first set the PageIndicator's pull-refresh
 * flag to true or false. Each request sends the indicator's current page number with the token,
 * and each successful response is added to the indicator, after which the list's load-more state
 * and the adapter are updated.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.user.WithdrawList;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.wallet.WithdrawListAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class WalletWithDrawListActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Holds the page number and loaded records; created at field init so initUI can pass getAll()
     * to the adapter.
     */
    private PageIndicator<WithdrawList> mPageIndicator = new PageIndicator<>();
    private WithdrawListAdapter mWithdrawListAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletWithDrawListActivity.class));
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("提现记录");
        // Pull-to-refresh sets the pull-refresh flag true before reloading, while load-more below
        // sets it false.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getApplyList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {

            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getApplyList();
            }
        });
        // The adapter is built over getAll() and bound to the list through the indicator, then
        // refreshed with notifyDataSetChanged after each page.
        mWithdrawListAdapter = new WithdrawListAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mWithdrawListAdapter);
    }

    @Override
    protected void initData() {
        getApplyList();
    }

    private void getApplyList() {
        // The page number is turned into a string by concatenation with an empty string, as toMap
        // takes string pairs.
        ApiClient.getFinanceApi().getApplyList(
                ApiClient.toMap(new String[][]{{"page", mPageIndicator.getPageNum() + ""}, {"token", getToken()}}),
                new ApiCallback<Page<WithdrawList>>() {

                    @Override
                    public void onApiSuccess(Page<WithdrawList> withdrawListPage) {
                        // refreshComplete and clear run on every successful response, before the
                        // total is checked.
                        mPtrFrameLayout.refreshComplete();
                        mPageIndicator.clear();
                        if (withdrawListPage != null && withdrawListPage.getTotal() != 0) {
                            mPageIndicator.add(withdrawListPage.getData());
                            // Example: with a total of 25 and pages of 10, the count reaches 10,
                            // then 20, calling loadComplete, and at 25 hasNoMoreDatas is called.
                            if (withdrawListPage.getTotal() == mPageIndicator.getAll().size()) {
                                mListView.hasNoMoreDatas();
                            } else {
                                mListView.loadComplete();
                            }
                            mWithdrawListAdapter.notifyDataSetChanged();
                        } else {
                            // A null page or a total of zero shows the empty-records message
                            // instead of the list.
                            showErrorView("暂无提现记录");
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_8;
    }
}
