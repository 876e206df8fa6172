/*
 * Lists the goods of one shop page by page, optionally within one category, with a keyword search.
 * start puts the shop and category ids in the intent, and initUI reads them and wires three
 * triggers that all end in getGoodsList: the keyboard search action, pull-to-refresh and
 * load-more. mPageIndicator holds the shown goods and the page to ask for, and the refresh mode is
 * set on it before each request. The adapter is built on the indicator's list, and each response
 * updates that list, the load-more footer and the empty view.
 */
package com.galmevex.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GoodsSearchAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 企业内产品搜索：一个企业的产品（分类 id 为 0 时为全部分类），可按名称搜索。
 */
public class StoreSearchActivity extends BaseActivity {
    @Bind(R.id.search_edit)
    EditText mSearchEdit;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private int mShopId;
    private int mCatId;
    /**
     * Empty until the first search, so the first load sends an empty keyword.
     */
    private String mKeyword = "";
    private GoodsSearchAdapter mAdapter;
    /**
     * Shared by every request: getPageNum supplies the page parameter and getAll is the list the
     * adapter draws.
     */
    private PageIndicator<SimpleGoodsInfo> mPageIndicator = new PageIndicator<>();

    public static void start(Context context, int shopId, int catId) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("cat_id", catId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_search_activity;
    }

    @Override
    protected void initUI() {
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mCatId = getIntent().getIntExtra("cat_id", 0);
        findViewById(R.id.head_left_text).setOnClickListener(this);
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getGoodsList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getGoodsList();
            }
        });
        mAdapter = new GoodsSearchAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mAdapter);
    }

    @Override
    protected void initData() {
        getGoodsList();
    }

    @OnClick(R.id.search_btn)
    public void onViewClick(View view) {
        search();
    }

    private void search() {
        hideSoft(mSearchEdit);
        // The keyword is trimmed, so input of spaces alone searches with an empty keyword.
        mKeyword = mSearchEdit.getText().toString().trim();
        // A new search sets the same refresh mode that a pull does before requesting.
        mPageIndicator.setPullRefresh(true);
        getGoodsList();
    }

    private void getGoodsList() {
        ApiClient.getGoodsApi().getGoodsList(ApiClient.toMap(new String[][]{
                {"shop_id", mShopId + ""},
                {"cid", mCatId > 0 ? mCatId + "" : ""},
                {"keyword", mKeyword},
                {"page", mPageIndicator.getPageNum() + ""}
        }), new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> page) {
                // Ends the pull animation on every success, whichever trigger started the request.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a zero total shows the empty view, with the list redrawn after
                // the clear.
                if (page == null || page.getTotal() == 0) {
                    mAdapter.notifyDataSetChanged();
                    showErrorView("暂无符合的产品");
                    return;
                }
                showContent();
                mPageIndicator.add(page.getData());
                // Load-more stops once the shown count equals the reported total, as with 20 of
                // 20; any other count, such as 20 of 45, keeps it active.
                if (page.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
