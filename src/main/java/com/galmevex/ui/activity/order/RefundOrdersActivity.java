/*
 * Paged list of refund orders for either the buyer side or the shop side, chosen by which enum
 * type start put under "order_status". initUI resolves that enum, sets the title, and hooks
 * pull-to-refresh and load-more to getOrderList, which builds one of four request shapes and
 * shares mCallback. mPageIndicator supplies the page number and holds the rows the adapter shows.
 * The pull-refresh flag is set before each reload or next-page request.
 */
package com.galmevex.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.order.Order;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.OrderStatus;
import com.galmevex.enumerate.ShopOrderStatus;
import com.galmevex.enumerate.Type;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.order.ReturnOrderAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;

public class RefundOrdersActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private OrderStatus mOrderStatus;
    private ReturnOrderAdapter mReturnOrderAdapter;
    private ShopOrderStatus mShopOrderStatus;
    private PageIndicator<Order> mPageIndicator = new PageIndicator<>();

    public static void start(Context context, OrderStatus orderStatus) {
        Intent intent = new Intent(context, RefundOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    /**
     * Both overloads store different enum types under the same key, and initUI tells them apart
     * with instanceof.
     */
    public static void start(Context context, ShopOrderStatus orderStatus) {
        Intent intent = new Intent(context, RefundOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        Serializable status = getIntent().getSerializableExtra("order_status");
        if (status instanceof ShopOrderStatus) {
            mShopOrderStatus = (ShopOrderStatus) status;
        } else if (status instanceof OrderStatus) {
            mOrderStatus = (OrderStatus) status;
        }

        mToolbar.setLeftTextClickListener(this);
        // Requires that start passed a non-null status of one of the two types; otherwise both
        // fields stay null and this dereference throws.
        mToolbar.setTitleText(mOrderStatus == null ? mShopOrderStatus.getName() : mOrderStatus.getName());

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
                mPageIndicator.setPullRefresh(false);
                getOrderList();
            }
        });

        // The third argument is true exactly when the screen was opened with a ShopOrderStatus.
        mReturnOrderAdapter = new ReturnOrderAdapter(this, mPageIndicator.getAll(), mOrderStatus == null);

        mPageIndicator.bindAdapter(mListView, mReturnOrderAdapter);
    }

    @Override
    protected void initData() {
        // The first load sets no pull-refresh flag, so it uses whatever state mPageIndicator
        // starts with.
        getOrderList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this screen reloads in the same way a pull-down does.
        mPageIndicator.setPullRefresh(true);
        getOrderList();
    }

    private ApiCallback<Page<Order>> mCallback = new ApiCallback<Page<Order>>() {
        @Override
        public void onApiSuccess(Page<Order> data) {
            // Called on every successful response, including empty ones, so the pull header always
            // stops.
            mPtrFrameLayout.refreshComplete();
            // clear runs before the empty check, so an empty response also leaves the indicator
            // cleared.
            mPageIndicator.clear();

            // A null page or a total of 0 shows the empty message and returns before loadComplete,
            // hasNoMoreDatas and the adapter notification.
            if (data == null || data.getTotal() == 0) {
                showErrorView("暂无订单");
                return;
            }

            mPageIndicator.add(data.getData());
            // Example: with total 25, holding 25 rows stops further loading, while holding 20
            // keeps the list ready for another load-more. The comparison is exact equality.
            if (data.getTotal() == mPageIndicator.getAll().size()) {
                mListView.hasNoMoreDatas();
            } else {
                mListView.loadComplete();
            }

            notifyAdapterDataChanged();
        }
    };

    private void getOrderList() {
        if (mOrderStatus == null) {
            // Shop side: ALLREFUND requests the general order list with status "6" and is_shop
            // YES; every other ShopOrderStatus uses the refunding endpoint.
            if (mShopOrderStatus == ShopOrderStatus.ALLREFUND) {
                // The page number is read from mPageIndicator when the map is built, after the
                // caller has set the pull-refresh flag.
                ApiClient.getOrderApi().getOrderList(ApiClient.toMap(new String[][]{//参数
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()},
                        {"status", "6"},
                        {"is_shop", Type.YES.getValue() + ""},//商家申请的退款
                }), mCallback);
            } else {//退款中
                ApiClient.getOrderApi().getRefundingOrder(ApiClient.toMap(new String[][]{//参数
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()},
                        {"is_shop", Type.YES.getValue() + ""},//商家申请的退款
                }), mCallback);
            }
        } else {
            // Buyer side: REFUNDING uses the refunding endpoint, and every other OrderStatus sends
            // its own value as status; both send is_shop NO.
            if (mOrderStatus == OrderStatus.REFUNDING) {
                ApiClient.getOrderApi().getRefundingOrder(ApiClient.toMap(new String[][]{//参数
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()},
                        {"is_shop", Type.NO.getValue() + ""},//用户申请的退款
                }), mCallback);
            } else {
                ApiClient.getOrderApi().getOrderList(ApiClient.toMap(new String[][]{//参数
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()},
                        {"status", mOrderStatus.getValue() + ""},
                        {"is_shop", Type.NO.getValue() + ""},//用户申请的退款
                }), mCallback);
            }
        }

    }

    private void notifyAdapterDataChanged() {
        mReturnOrderAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the toolbar, list_view and ptr_frame_layout ids that the binder
        // requires.
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_8;
    }
}
