/*
 * Lists the user's bank cards in pages with pull-to-refresh and load-more, and in select mode
 * returns the tapped card to the caller. mPageIndicator holds the loaded cards, supplies the page
 * number for each request and backs the adapter. Pull-to-refresh marks the next load as a refresh
 * and load-more marks it as not one, and both then call getBankList. onRestart reloads the list,
 * so a card added on the add-card screen appears on return.
 */
package com.galmevex.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.teldenex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.user.BankInfo;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.global.ParamKey;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.BankListAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class BankListActivity extends BaseActivity implements View.OnClickListener , AdapterView.OnItemClickListener {
    @Bind(com.galmevex.R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private PageIndicator<BankInfo> mPageIndicator = new PageIndicator<>();
    private BankListAdapter mBankListAdapter;
    /**
     * Set from the "is_select" extra and false when it is absent. Only in this mode does a row tap
     * finish the screen with a result.
     */
    private boolean mIsSelect ;

    /**
     * The caller receives the result under request code REQUEST_CODE_SELECT_BANK_CARD, with the
     * chosen BankInfo in the "data" extra.
     */
    public static void start(Activity context,boolean isSelect) {
        Intent starter = new Intent(context, BankListActivity.class);
        starter.putExtra("is_select",isSelect);
        context.startActivityForResult(starter,ParamKey.REQUEST_CODE_SELECT_BANK_CARD);
    }

    @Override
    protected int getLayoutId() {
        return com.galmevex.R.layout.bank_list_activity;
    }

    @Override
    protected void initUI() {
        mIsSelect = getIntent().getBooleanExtra("is_select",false);
        mTitle.setLeftTextClickListener(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getBankList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getBankList();
            }
        });
        // The adapter is built over mPageIndicator.getAll() and bound through the indicator, and
        // getBankList calls notifyDataSetChanged after adding cards.
        mBankListAdapter = new BankListAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mBankListAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getBankList();
    }

    @Override
    protected void initData() {
        getBankList();
    }

    private void getBankList() {
        // The page sent is read from mPageIndicator when the request is built, together with the
        // user token.
        ApiClient.getUserApi().getBankList(ApiClient.toMap(new String[][]
                {{"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()}}), new ApiCallback<Page<BankInfo>>() {
            @Override
            public void onApiSuccess(Page<BankInfo> data) {
                // The refresh spinner is stopped first, so it ends even when the result is empty.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the no-bank-card message and returns before
                // the adapter is notified.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("暂无银行卡");
                    return;
                }
                mPageIndicator.add(data.getData());
                // Load-more stops once the loaded count reaches the server total. With a total of
                // 25 and 25 cards held it reports no more data, while 20 held of 25 keeps
                // load-more open.
                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mBankListAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.ll_add_banklist)
    public void onViewClicked(View view) {
        // After the add-card screen closes, onRestart refreshes this list.
        WalletAddCardStepOneActivity.start(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at or past the loaded card count are ignored, as are all taps when not in select
        // mode.
        if (mIsSelect && position < mPageIndicator.getAll().size()){
            BankInfo bankInfo = mPageIndicator.get(position);
            setResult(RESULT_OK,new Intent().putExtra("data",bankInfo));
            finish();
        }
    }
}
