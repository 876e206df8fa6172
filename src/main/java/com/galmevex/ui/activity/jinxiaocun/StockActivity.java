/*
 * Stock management screen that lists goods page by page, with sorting, keyword search and stock
 * totals. It can run in a normal mode or a warning mode, chosen by the "is_warning" extra. Warning
 * mode hides the status block and switches the list request to the warning endpoint. order_field,
 * order_sort, keyWord and currentPage are shared state that every list request reads. Sort taps,
 * pull-to-refresh and onResume reset currentPage to 1, and load-more advances it before calling
 * stockList. Tapping an item opens the goods editor, and onResume reloads the first page and the
 * totals when the screen comes back.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.widget.RecyclerViewHeader;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.StatisticalBean;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.ui.adapter.StockListAdapter;

/**
 * 库存管理页面
 */


public class StockActivity extends BaseActivity implements View.OnClickListener
        , BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
        TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vip_common_title_bar;
    @Bind(com.teldenex.R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.moren)
    TextView moren;
    @Bind(R.id.xiaoliang)
    TextView xiaoliang;
    @Bind(R.id.xiaoshoue)
    TextView xiaoshoue;
    @Bind(R.id.ll_moren)
    LinearLayout ll_moren;
    @Bind(R.id.ll_xiaoliang)
    LinearLayout ll_xiaoliang;
    @Bind(R.id.ll_xiaoshoue)
    LinearLayout ll_xiaoshoue;
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.search_classfiy)
    ImageView searchClassfiy;
    @Bind(R.id.edt_search)
    EditText edtSearch;
    @Bind(R.id.stock_num)
    TextView stockNum;
    @Bind(R.id.stock_cost)
    TextView stockCost;
    @Bind(R.id.stock_warning)
    TextView stockWarning;
    @Bind(R.id.stock_warning_layout)
    LinearLayout mStockWarningLayout;

    private StockListAdapter mAdapter;
    /**
     * Tracks the sales-count sort header. When true, the next tap on it sorts ascending; when
     * false, the next tap sorts descending. The other two headers set it back to true.
     */
    private boolean flag_down = true;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerViewHeader recyclerHeader;
    /**
     * Sort sent with every list request. It starts as add_time ascending; after that, each header
     * tap replaces it.
     */
    private String order_field = "add_time";
    private String order_sort = "asc";
    /**
     * Page sent with each list request. Everything except load-more resets it to 1, and a page of
     * 1 replaces the rows instead of appending.
     */
    private int currentPage = 1;
    /**
     * Search text from the editor. It stays set after a search, so later sort taps, refreshes and
     * load-more pages keep using it; it is null until the first search.
     */
    private String keyWord;
    private boolean isWarning = false;


    public static void start(Context context, boolean isWarning) {
        Intent starter = new Intent(context, StockActivity.class);
        starter.putExtra("is_warning", isWarning);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock;
    }

    @Override
    protected void initUI() {
        // Read before anything else, because showWarningStatus and every list request depend on
        // it.
        isWarning = getIntent().getBooleanExtra("is_warning", false);

        mAdapter = new StockListAdapter(R.layout.jinxiao_item_layout);
        refreshLayout.setOnRefreshListener(this);
        recycler_view.setAdapter(mAdapter);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        recycler_view.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL
                , 4, ContextCompat.getColor(this, R.color.line1)));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // This view is found by id here rather than bound, and it attaches itself to the list once
        // the list has its adapter and layout manager.
        recyclerHeader = findViewById(R.id.recyclerHeader);
        recyclerHeader.attachTo(recycler_view);
        edtSearch.setOnEditorActionListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        // Load-more is tied to this RecyclerView, and reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();
        vip_common_title_bar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_xiaoliang.setOnClickListener(this);
        ll_xiaoshoue.setOnClickListener(this);
        ll_moren.setOnClickListener(this);

        showWarningStatus();
    }

    /**
     * 预警商品状态
     */
    private void showWarningStatus() {
        // In warning mode the stock-status block is hidden. Otherwise it stays as the layout shows
        // it.
        if (isWarning) {
            findViewById(R.id.stock_status_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Each case recolours the three headers so only the chosen one is red. Each case also sets
        // the sales-count icon and the sort fields before the shared reload below.
        switch (v.getId()) {
            case R.id.ll_xiaoshoue:
                moren.setTextColor(getResources().getColor(R.color.black_1));
                xiaoshoue.setTextColor(getResources().getColor(R.color.red_12));
                xiaoliang.setTextColor(getResources().getColor(R.color.black_1));
                Drawable drawable = getResources().getDrawable(R.drawable.purchase_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                xiaoliang.setCompoundDrawables(null, null, drawable, null);
                // The sales-amount sort is always descending. Resetting flag_down means the next
                // sales-count tap starts again at ascending.
                order_field = "sale_amount";
                order_sort = "desc";
                flag_down = true;
                break;
            case R.id.ll_xiaoliang:
                // Two taps in a row alternate the order. The first tap gives sale_num asc with the
                // purchase_down icon, and the second gives sale_num desc with the purchase_up
                // icon.
                if (flag_down) {
                    flag_down = false;
                    xiaoshoue.setTextColor(getResources().getColor(R.color.black_1));
                    moren.setTextColor(getResources().getColor(R.color.black_1));
                    xiaoliang.setTextColor(getResources().getColor(R.color.red_12));
                    Drawable drawable1 = getResources().getDrawable(R.drawable.purchase_down);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    xiaoliang.setCompoundDrawables(null, null, drawable1, null);
                    order_field = "sale_num";
                    order_sort = "asc";
                } else {
                    flag_down = true;
                    moren.setTextColor(getResources().getColor(R.color.black_1));
                    xiaoshoue.setTextColor(getResources().getColor(R.color.black_1));
                    xiaoliang.setTextColor(getResources().getColor(R.color.red_12));
                    Drawable drawable1 = getResources().getDrawable(R.drawable.purchase_up);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    xiaoliang.setCompoundDrawables(null, null, drawable1, null);
                    order_field = "sale_num";
                    order_sort = "desc";
                }
                break;
            case R.id.ll_moren:
                xiaoshoue.setTextColor(getResources().getColor(R.color.black_1));
                moren.setTextColor(getResources().getColor(R.color.red_12));
                xiaoliang.setTextColor(getResources().getColor(R.color.black_1));
                Drawable drawable3 = getResources().getDrawable(R.drawable.purchase_down);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                xiaoliang.setCompoundDrawables(null, null, drawable3, null);
                // The default header sorts by add_time desc, which differs from the initial
                // add_time asc that the fields start with.
                order_field = "add_time";
                order_sort = "desc";
                flag_down = true;
                break;
        }
        // Any header tap restarts paging from the first page with the new sort.
        showProgress();
        currentPage = 1;
        stockList(order_field, order_sort);
    }

    @OnClick(R.id.stock_warning_layout)
    public void onViewClicked() {
        // Opens another instance of this screen in warning mode, stacked on top of this one.
        start(this,true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click on any row opens the editor, which receives that row's item under the
        // "data" key.
        Intent intent = new Intent(this, EditGoodsActivity.class);
        intent.putExtra("data", mAdapter.getItem(position));
        startActivity(intent);
    }

    /**
     * 库存统计数据
     */
    private void getStatistical() {
        RetrofitClient.getInstance().createApi().getStatistical(BaseApp.getToken())
                .compose(RxUtils.io_main()).subscribe(new
                BaseObjObserver<StatisticalBean>(this) {
                    @Override
                    protected void onHandleSuccess(StatisticalBean bean) {
                        // The totals are prefixed with an empty string to turn them into text, and
                        // the cost is prefixed with "¥ ".
                        stockNum.setText("" + bean.getTotal_stock());
                        stockCost.setText("¥ " + bean.getTotal_cost());
                        stockWarning.setText("" + bean.getTotal_warning());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and again on every return, for example after the goods editor closes.
        // The list restarts at page 1 and the totals are fetched again.
        currentPage = 1;
        stockList(order_field, order_sort);
        getStatistical();
    }

    /**
     * 库存商品列表
     */
    private void stockList(String order_field, String order_sort) {
        // Both branches send the same token, keyword, sort and page and handle the reply the same
        // way; they differ only in the endpoint.
        if (isWarning) {
            // 获取预警库存列表数据
            RetrofitClient.getInstance().createApi()
                    .warningStock(BaseApp.getToken(), keyWord, order_field, order_sort, currentPage)
                    .compose(RxUtils.io_main())
                    .subscribe(new BaseObjObserver<StockListBean>(this, refreshLayout, mAdapter) {
                        @Override
                        protected void onHandleSuccess(StockListBean bean) {
                            // A reply that arrives after the screen has started to close is
                            // dropped before any view is touched.
                            if (StockActivity.this.isFinishing()) {
                                return;
                            }
                            showContent();
                            // A null data list only ends load-more and leaves the current rows in
                            // place.
                            if (bean.getData() == null) {
                                mAdapter.loadMoreEnd();
                            } else {
                                // Page 1 replaces the rows and later pages append. For example,
                                // after a sort tap the old rows are swapped for the new first
                                // page.
                                if (currentPage == 1) {
                                    mAdapter.setNewData(bean.getData());
                                } else {
                                    mAdapter.addData(bean.getData());
                                }
                                // With last_page 3, the replies for pages 1 and 2 mark load-more
                                // complete and keep it enabled, and page 3 ends it and turns it
                                // off.
                                if (bean.getCurrent_page() == bean.getLast_page()) {
                                    mAdapter.loadMoreEnd();
                                    mAdapter.setEnableLoadMore(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            // 获取正常库存列表数据
            RetrofitClient.getInstance().createApi()
                    .stockList(BaseApp.getToken(), keyWord, order_field, order_sort, currentPage)
                    .compose(RxUtils.io_main())
                    .subscribe(new BaseObjObserver<StockListBean>(this, refreshLayout, mAdapter) {
                        @Override
                        protected void onHandleSuccess(StockListBean bean) {
                            if (StockActivity.this.isFinishing()) {
                                return;
                            }
                            showContent();
                            if (bean.getData() == null) {
                                mAdapter.loadMoreEnd();
                            } else {
                                if (currentPage == 1) {
                                    mAdapter.setNewData(bean.getData());
                                } else {
                                    mAdapter.addData(bean.getData());
                                }
                                if (bean.getCurrent_page() == bean.getLast_page()) {
                                    mAdapter.loadMoreEnd();
                                    mAdapter.setEnableLoadMore(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                    mAdapter.setEnableLoadMore(true);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

    }

    /**
     * 搜索条件查询
     */
    private void searchStock(String order_field, String order_sort) {
        // A search always starts at page 1. The endpoint is chosen by isWarning, just as in
        // stockList.
        currentPage = 1;
        com.galmevex.retrofit.Api api = RetrofitClient.getInstance().createApi();
        (isWarning ? api.warningStock(BaseApp.getToken(), keyWord, order_field, order_sort, currentPage)
                : api.stockList(BaseApp.getToken(), keyWord, order_field, order_sort, currentPage))
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<StockListBean>(this, refreshLayout) {
                    @Override
                    protected void onHandleSuccess(StockListBean bean) {
                        if (StockActivity.this.isFinishing()) {
                            return;
                        }
                        showContent();
                        // An empty result clears the rows and ends the footer.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            // The null or empty list is handed on as it came.
                            mAdapter.setNewData(bean.getData());
                            mAdapter.loadMoreEnd();
                        } else {
                            if (currentPage == 1) {
                                mAdapter.setNewData(bean.getData());
                            } else {
                                mAdapter.addData(bean.getData());
                            }
                            if (bean.getCurrent_page() == bean.getLast_page()) {
                                mAdapter.loadMoreEnd();
                                mAdapter.setEnableLoadMore(false);
                            } else {
                                mAdapter.loadMoreComplete();
                                mAdapter.setEnableLoadMore(true);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only search actions trigger a query. Returning true marks the action handled, and other
        // actions fall through to the default handling.
        if (actionId == KeyEvent.KEYCODE_SEARCH || actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyWord = edtSearch.getText().toString();
            searchStock(order_field, order_sort);
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with the current sort and keyword and also
        // refreshes the totals.
        currentPage = 1;
        stockList(order_field, order_sort);
        getStatistical();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so the first load-more asks for page 2, and its
        // reply appends because the page is no longer 1.
        currentPage = currentPage + 1;
        stockList(order_field, order_sort);
    }
}
