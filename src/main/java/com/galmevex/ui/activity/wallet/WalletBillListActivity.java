/*
 * Shows a paged bill list grouped by month. Pull-to-refresh and load-more both lead to initData
 * and differ only in the pull-refresh flag they set on mPageIndicator, which decides the page
 * requested. Each response is kept in mPage, merged with the groups already held and added through
 * mPageIndicator, which is bound to the adapter made in initUI.
 */
package com.galmevex.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.finance.FinanceResult;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.enumerate.Type;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.network.FinanceApi;
import com.galmevex.ui.adapter.wallet.WallBillAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 账单列表
 */
public class WalletBillListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds the accumulated month groups; its getAll list backs the adapter, so the adapter is
     * notified after each change.
     */
    private PageIndicator<FinanceResult> mPageIndicator = new PageIndicator<>();
    private WallBillAdapter mWallBillAdapter;
    /**
     * Last page returned by the server; it is null before the first response or after a null one,
     * and then the next request asks for page 1.
     */
    private Page mPage;
    private Type mIsShop;
    public static void start(Context context,Type is_shop) {
        Intent i = new Intent(context,WalletBillListActivity.class);
        i.putExtra("is_shop",is_shop);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.wallet_bill_list_activity;
    }

    @Override
    protected void initUI() {
        // Its value is sent as user_type on every request, so start must supply it.
        mIsShop = (Type) getIntent().getSerializableExtra("is_shop");
        mTitle.setLeftTextClickListener(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {

            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                initData();
            }
        });
        mWallBillAdapter = new WallBillAdapter(this,mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView,mWallBillAdapter);
    }

    @Override
    protected void initData() {
        FinanceApi financeApi = ApiClient.getFinanceApi();
        // The page is "1" on a pull refresh or before any page has loaded, otherwise the next one:
        // with mPage at current_page 2, load-more asks for page 3.
        financeApi.getList(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"page",mPageIndicator.isPullRefresh()||mPage==null?"1":String.valueOf(mPage.getCurrent_page()+1)},
                {"user_type",mIsShop.getValue()+""}
        }), new ApiCallback<Page<FinanceResult>>() {
            @Override
            public void onApiSuccess(Page<FinanceResult> data) {
                mPage = data;
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null or zero-total result shows the empty view and skips the merge.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("暂无账单");
                    return;
                }
                //需重新组装
                List<FinanceResult> datas = mPageIndicator.getAll();
                // A month can be split across pages. When the last held group has the same month
                // as the new page's first group, that group's items are appended to the held group
                // and the head group is dropped. For example, 3 held items plus 2 new ones of the
                // same month become one group of 5.
                if (datas.size()>=1){
                    FinanceResult lastGroup = datas.get(datas.size()-1);
                    FinanceResult firstGroup = data.getData().get(0);
                    if (lastGroup.getMonth().equals(firstGroup.getMonth())){
                        lastGroup.getFinanceLists().addAll(firstGroup.getFinanceLists());
                        data.getData().remove(0);
                    }
                }
                mPageIndicator.add(data.getData());
                // Reaching last_page stops further load-more; otherwise the list is made ready for
                // the next page.
                if (data.getCurrent_page() == data.getLast_page()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mWallBillAdapter.notifyDataSetChanged();
            }
        });
    }
}
