/*
 * Shows the stock goods list one server page at a time and lets the user pick goods with a buy
 * quantity. The picks are returned to the calling screen as a list. stockList fetches the current
 * page for the current keyword. Page 1 replaces the rows and later pages append, and rows whose
 * goods were picked earlier get their quantity back. getSelectGoods copies picks from the shown
 * rows into a map keyed by goods id before a button search and before submitting, so picks outlive
 * searches that replace the rows. The buy button sends the map's values back under the extra
 * "data".
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.global.BaseApp;
import com.galmevex.retrofit.BaseObjObserver;
import com.galmevex.retrofit.RetrofitClient;
import com.galmevex.retrofit.RxUtils;
import com.galmevex.ui.activity.jinxiaocun.bean.ChoiceGoodsBean;
import com.galmevex.ui.activity.jinxiaocun.bean.StockListBean;
import com.galmevex.ui.adapter.FixChoiceGoodsAdapter;
import com.galmevex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for refresh, buy clicks, search and load-more. Each of these
 * ends in stockList, which reads the shared currentPage and keyWord fields.
 */
public class ChoiceGoodsActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        TextView.OnEditorActionListener, SearchEditText.OnSearchClickListener, HomeLoadMoreListView.HomeLoadMoreListener {

    @Bind(R.id.id_recyclerview)
    HomeLoadMoreListView mListView;
    @Bind(com.teldenex.R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.vip_common_title_bar)
    CommonTitleBar vipCommonTitleBar;
    @Bind(R.id.total_price_label)
    TextView totalPriceLabel;
    @Bind(R.id.total_price_text)
    TextView totalPriceText;
    @Bind(R.id.buy_goods_btn)
    Button buyGoodsBtn;
    @Bind(R.id.activity_main_input_edittext)
    SearchEditText searchEditText;
    /**
     * The same list instance is handed to the adapter in initUI. stockList changes it in place and
     * then calls notifyDataSetChanged, rather than passing a new list.
     */
    private ArrayList<StockListBean.DataBean> mList;
    private FixChoiceGoodsAdapter mAdapter;
    /**
     * The 1-based page sent with each request. Refresh and search reset it to 1, and load-more
     * raises it by one. Page 1 clears mList, while any later page appends to it.
     */
    private int currentPage = 1;
    /**
     * Chosen goods keyed by goods_id, so picking the same goods again replaces the earlier entry;
     * a loaded row shows its saved pick, and a row left unpicked removes it.
     */
    private Map<Integer, ChoiceGoodsBean> mChosenGoods;
    /**
     * Null until the first search. Every page request, including load-more, sends the last
     * searched text.
     */
    private String keyWord;
    /**
     * Read from the "type" extra, defaulting to 0. It is passed to the adapter and copied into
     * each chosen goods bean.
     */
    private int customerType;

    /**
     * Both collections exist before initUI runs, so the adapter never receives a null list.
     */
    public ChoiceGoodsActivity() {
        mList = new ArrayList<>();
        mChosenGoods = new HashMap<>();
    }

    @Override
    protected void initUI() {
        customerType = getIntent().getIntExtra("type", 0);
        vipCommonTitleBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new FixChoiceGoodsAdapter(this, mList, customerType);
        mListView.setAdapter(mAdapter);
        initListener();
        // The first load starts only after the adapter is set, because the success callback calls
        // mAdapter.notifyDataSetChanged.
        stockList();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
        buyGoodsBtn.setOnClickListener(this);
        searchEditText.setOnSearchClickListener(this);
        mListView.setLoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choicegoods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_text_layout:
                finish();
                break;
            case R.id.buy_goods_btn:
                setChooseResult();
                break;
            default:
                break;
        }
    }

    //库存列表
    private void stockList() {
        // Asks for the current page for keyWord, sorted by add_time descending, sending the app
        // token.
        RetrofitClient.getInstance().createApi().stockList(BaseApp.getToken(), keyWord, "add_time", "desc", currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<StockListBean>(this, refreshLayout) {
                    @Override
                    protected void onHandleSuccess(StockListBean stockListBean) {
                        // A reply that arrives while the activity is finishing is dropped.
                        if (isFinishing()) {
                            return;
                        }
                        // A reply without data changes neither the rows nor the load-more state.
                        if (stockListBean.getData() == null) {
                            return;
                        }
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        // When the last page equals the current page, the list is told there is no
                        // more. For example, last_page 3 with current_page 3 calls hasNoMoreDatas,
                        // while current_page 2 calls loadComplete and allows another onLoadMore.
                        if (stockListBean.getLast_page() == stockListBean.getCurrent_page()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        // A goods picked before a search shows its number again.
                        for (StockListBean.DataBean dataBean : stockListBean.getData()) {
                            ChoiceGoodsBean picked = mChosenGoods.get(dataBean.getId());
                            if (picked != null) {
                                dataBean.setGoods_num(picked.goods_num);
                                dataBean.setIs_select(true);
                            }
                        }
                        mList.addAll(stockListBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Formats with two decimals in the default locale; for example, 12.5 becomes "12.50".
     * onRefresh resets it to 0.
     */
    public void setTotalPrice(double total) {
        totalPriceText.setText(String.format("%.2f", total));
    }

    // 选择结果提交
    public void setChooseResult() {
        // Syncs the shown rows into the map first, so quantities changed since the last sync are
        // counted.
        getSelectGoods();
        // With nothing picked, a toast asks the user to choose products, and the screen stays
        // open.
        if (mChosenGoods.size() == 0) {
            ToastUtil.show("请先选择产品");
            return;
        }
        Intent intent = new Intent();
        // The values come out in HashMap order, not in the order the rows are shown.
        intent.putExtra("data", new ArrayList(mChosenGoods.values()));
        setResult(RESULT_OK, intent);
        finish();
    }

    // 获取已选择产品，封装后保存起来
    private void getSelectGoods() {
        // Picks are collected first and written to the map after the loop. Rows not in mList keep
        // their earlier map entries untouched. For example, row id 7 selected with quantity 3 is
        // stored under 7, while the same row with quantity 0 is removed and not stored again.
        List<ChoiceGoodsBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            StockListBean.DataBean dataBean = mList.get(i);
            // The row decides: an unpicked or zeroed one drops the pick saved before.
            mChosenGoods.remove(dataBean.getId());
            if (dataBean.isIs_select()) {
                ChoiceGoodsBean goodsBean = new ChoiceGoodsBean();
                goodsBean.name = dataBean.getGoods_name();
                goodsBean.goods_num = dataBean.getGoods_num(); //购买数量
                //只有购买的数量不为零时才去提交
                if (dataBean.getGoods_num() != 0) {
                    goodsBean.price1 = Double.valueOf(dataBean.getPrice_1());
                    goodsBean.price2 = Double.valueOf(dataBean.getPrice_2());
                    goodsBean.price3 = Double.valueOf(dataBean.getPrice_3());
                    goodsBean.goods_id = dataBean.getId();
                    goodsBean.type = customerType;
                    list.add(goodsBean);
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            mChosenGoods.put(list.get(i).goods_id, list.get(i));
        }
    }

    @Override
    public void onRefresh() {
        // Only the page and the shown total are reset. mChosenGoods is kept, so picks already
        // saved are restored when page 1 reloads.
        currentPage = 1;
        setTotalPrice(0);
        stockList();
    }


    /**
     * 软件盘监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts either the search key code or the IME search action as the action id. Returning
        // true consumes the event.
        if (actionId == KeyEvent.KEYCODE_SEARCH || actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyWord = searchEditText.getText().toString();
            currentPage = 1;
            stockList();
            return true;
        }
        return false;
    }

    /**
     * 搜索监听
     */
    @Override
    public void onSearchClick(View view) {
        keyWord = searchEditText.getText().toString();
        currentPage = 1;
        // Saves the picks from the rows about to be replaced, so they reappear if those goods show
        // up in the new results.
        getSelectGoods();
        stockList();
    }


    //加载更多
    @Override
    public void onLoadMore() {
        // The page is raised before the request. Nothing here lowers it again if the request
        // fails.
        currentPage++;
        stockList();
    }
}
