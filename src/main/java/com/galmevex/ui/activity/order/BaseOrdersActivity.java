/*
 * Loads a paged order list and shows it in a pull-to-refresh list with load-more paging. Pulling
 * down and coming back to the screen mark the load as a refresh, while load-more clears that mark.
 * Those paths and the first load all go through getOrderList, whose query comes from the
 * subclass's getListParams. The adapter is built on mPageIndicator.getAll(), and each response
 * updates the indicator before the adapter is notified.
 */
package com.galmevex.ui.activity.order;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.order.Order;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.order.OrderListAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The paged, pull-to-refresh order list of 我的订单 and 企业订单: subclasses read their status
 * and set the title before calling super.initUI(), and give the list's query.
 */
public abstract class BaseOrdersActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private OrderListAdapter mAdapter;
    /**
     * protected so subclasses can put its page number into getListParams.
     */
    protected PageIndicator<Order> mPageIndicator = new PageIndicator<>();

    /** Whether the list holds the orders placed with the user's shop (the adapter's shop mode). */
    protected abstract boolean isShop();

    /** The getOrderList parameters of the current page. */
    protected abstract String[][] getListParams();

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        // Pulling down marks the next load as a refresh before requesting.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getOrderList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more clears the refresh flag before making the same request, so the
                // indicator can tell the two cases apart.
                mPageIndicator.setPullRefresh(false);
                getOrderList();
            }
        });
        // isShop is read here, after a subclass's initUI has set its own fields. bindAdapter then
        // links the indicator and the adapter to the list view.
        mAdapter = new OrderListAdapter(this, mPageIndicator.getAll(), isShop());
        mPageIndicator.bindAdapter(mListView, mAdapter);
    }

    @Override
    protected void initData() {
        getOrderList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads as a refresh, so changes made on other screens show
        // up.
        mPageIndicator.setPullRefresh(true);
        getOrderList();
    }

    private void getOrderList() {
        ApiClient.getOrderApi().getOrderList(ApiClient.toMap(getListParams()), new ApiCallback<Page<Order>>() {
            @Override
            public void onApiSuccess(Page<Order> data) {
                // refreshComplete runs on every success before any early return, so the pull
                // header stops after any successful load.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the 暂无订单 error view instead of the list.
                if (data == null || data.getTotal() == 0) {
                    mAdapter.notifyDataSetChanged();
                    showErrorView("暂无订单");
                    return;
                }
                showContent();
                mPageIndicator.add(data.getData());
                // Paging ends when the count held equals the server's total. With a total of 25,
                // holding 25 calls hasNoMoreDatas, while holding 10 calls loadComplete so another
                // page can load.
                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
