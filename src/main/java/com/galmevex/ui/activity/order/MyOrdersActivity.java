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
import com.galmevex.enumerate.OrderType;
import com.galmevex.enumerate.PayStatus;
import com.galmevex.enumerate.Type;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.order.OrderListAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的订单: the buyer's orders of one status, optionally only those of a pay status and order type.
 */
public class MyOrdersActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private OrderStatus mOrderStatus;
    private PayStatus mPayStatus;
    private OrderType mOrderType;
    private OrderListAdapter mAdapter;
    private PageIndicator<Order> mPageIndicator = new PageIndicator<>();

    public static void start(Context context, OrderStatus orderStatus, PayStatus payStatus, OrderType orderType) {
        Intent intent = new Intent(context, MyOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("pay_status", payStatus);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    public static void start(Context context, OrderStatus orderStatus) {
        start(context, orderStatus, null, null);
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        mOrderStatus = (OrderStatus) getIntent().getSerializableExtra("order_status");
        mPayStatus = (PayStatus) getIntent().getSerializableExtra("pay_status");
        mOrderType = (OrderType) getIntent().getSerializableExtra("order_type");
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText(mOrderStatus.getName());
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
        mAdapter = new OrderListAdapter(this, mPageIndicator.getAll(), false);
        mPageIndicator.bindAdapter(mListView, mAdapter);
    }

    @Override
    protected void initData() {
        getOrderList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPageIndicator.setPullRefresh(true);
        getOrderList();
    }

    private void getOrderList() {
        ApiClient.getOrderApi().getOrderList(ApiClient.toMap(new String[][]{
                {"page", mPageIndicator.getPageNum() + ""},
                {"token", getToken()},
                {"status", mOrderStatus.getValue() + ""},
                {"is_shop", Type.NO.getValue() + ""},
                {"pay_status", mPayStatus == null ? "" : mPayStatus.getValue() + ""},
                {"type", mOrderType == null ? "" : mOrderType.getValue()},
        }), new ApiCallback<Page<Order>>() {
            @Override
            public void onApiSuccess(Page<Order> data) {
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                if (data == null || data.getTotal() == 0) {
                    mAdapter.notifyDataSetChanged();
                    showErrorView("暂无订单");
                    return;
                }
                showContent();
                mPageIndicator.add(data.getData());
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
