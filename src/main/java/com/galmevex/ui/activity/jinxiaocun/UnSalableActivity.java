/*
 * Lists stock that has gone unsold for a chosen number of months, fetched page by page from the
 * no-sale list API. stockList is the single request path: onCreate, pull-to-refresh, load-more and
 * the month popup all set currentPage or month and then call it. Its success handler replaces the
 * adapter data when currentPage is 1 and appends it otherwise. Tapping an item's child view opens
 * EditGoodsActivity with that item.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.ui.adapter.StockListAdapter;
import com.galmevex.util.PopUtil;

public class UnSalableActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, PopUtil.Month {
    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vip_common_title_bar;
    @Bind(R.id.id_recyclerview)
    RecyclerView recycler_view;
    @Bind(R.id.tv_unsale)
    TextView tv_unsale;
    @Bind(R.id.tv_mounth_select)
    TextView tv_mounth_select;
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * The sort field and direction keep these defaults; nothing on this screen reassigns them.
     */
    private String order_field = "add_time";
    private String order_sort = "asc";
    /**
     * month is the unsold period sent with each request and is changed only through the month
     * callback; currentPage is 1-based and decides replace versus append.
     */
    private int month = 1;
    private int currentPage = 1;

    private StockListAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unsalable);
        // Views must be bound before initView and initEvent touch them.
        ButterKnife.bind(this);
        initView();
        initEvent();
        stockList(order_field, order_sort);
    }

    private void initEvent() {
        vip_common_title_bar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_mounth_select.setOnClickListener(this);
    }

    private void initView() {
        mAdapter = new StockListAdapter(R.layout.jinxiao_item_layout);
        refreshLayout.setOnRefreshListener(this);
        recycler_view.setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 4, ContextCompat.getColor(this, R.color.line1)));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // Load-more is triggered by the adapter while recycler_view scrolls;
        // disableLoadMoreIfNotFullPage keeps it from firing when the first page does not fill the
        // screen.
        mAdapter.setOnLoadMoreListener(this, recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();
        recycler_view.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mounth_select:
                PopUtil.showPopupMonth(this, v, this);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 so the reply replaces the list instead of extending it.
        currentPage = 1;
        stockList(order_field, order_sort);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is advanced before the request, e.g. from 2 to 3, and the reply is then
        // appended.
        currentPage++;
        stockList(order_field, order_sort);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, EditGoodsActivity.class);
        // The tapped row's item is handed to the edit screen under the key "data".
        intent.putExtra("data", mAdapter.getItem(position));
        startActivity(intent);
    }

    /**
     * 库存列表
     */
    private void stockList(String order_field, String order_sort) {
        RetrofitClient.getInstance().createApi().noSalelist(BaseApp.getToken(), month, order_field, order_sort, currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<StockListBean>(this, refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(StockListBean bean) {
                        // Replies that arrive after the screen has started closing are dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // A null or empty page ends load-more; on page 1 it also clears the list.
                        if (null == bean.getData() || bean.getData().size() == 0) {
                            if (currentPage == 1) mAdapter.setNewData(bean.getData());
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        if (currentPage == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
                        }
                        // On the last page, e.g. current_page 3 with last_page 3, load-more is
                        // ended and disabled; otherwise the footer is reset and re-enabled so the
                        // next page can be requested.
                        if (bean.getCurrent_page() == bean.getLast_page()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void month(int month) {
        // Picking a month, e.g. 3, restarts at page 1 and sets the labels to "3个月未出库" and "3个月";
        // the popup then closes and the list reloads for that period.
        currentPage = 1;
        this.month=month;
        tv_unsale.setText(month + "个月未出库");
        tv_mounth_select.setText(month + "个月");
        PopUtil.dismissPop();
        stockList(order_field, order_sort);
    }
}
