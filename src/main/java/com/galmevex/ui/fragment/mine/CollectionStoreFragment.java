/*
 * Shows the user's collected companies in a pull-to-refresh list that asks for more pages as the
 * user scrolls. onCreateView inflates the shared collection layout, runs initView to find the
 * views and hook up the listeners, and then runs initData, which binds the adapter and sends the
 * first request. Pull-to-refresh and load-more each set the PageIndicator's pull-refresh flag and
 * call getCollectShop with the indicator's page number. The success callback stops the refresh
 * header, rebuilds the indicator's entries, and shows either the empty message or the list.
 */
package com.galmevex.ui.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.base.Page;
import com.galmevex.bean.shop.ShopCollect;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.PersonCollectionStoreAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectionStoreFragment extends BaseFragment implements HomeLoadMoreListView.HomeLoadMoreListener {
    HomeLoadMoreListView mListView;
    PtrClassicFrameLayout mPtrLayout;
    /**
     * Supplies each request's page number and the list the adapter is built on, because the
     * adapter is constructed from getAll().
     */
    private PageIndicator<ShopCollect> mPageIndicator = new PageIndicator<>();
    private PersonCollectionStoreAdapter mPersonCollectionStoreAdapter;
    private View mView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.personal_collection_fragment, container, false);
        initView(mView);
        initData();
        return mView;
    }

    private void initData() {
        mPageIndicator.setPullRefresh(true);
        mPersonCollectionStoreAdapter = new PersonCollectionStoreAdapter(mContext, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mPersonCollectionStoreAdapter);
        getCollectShop();
    }

    private void getCollectShop() {
        // The shop API is asked for the indicator's page at call time, so the flag must already be
        // set by the caller.
        ApiClient.getShopApi().getCollcetList(getToken(), mPageIndicator.getPageNum(), new ApiCallback<Page<ShopCollect>>() {
            public void onApiSuccess(Page<ShopCollect> data) {
                // Called before any branch, so the refresh header stops even when the reply has no
                // data.
                mPtrLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of zero shows the empty message and returns, leaving the
                // list view's load-more state and the adapter untouched.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("您还没有收藏企业");
                    return;
                }
                showContent();
                mPageIndicator.add(data.getData());
                // Example: total 12 with 12 entries held tells the list there is no more data;
                // total 30 with 10 entries held only ends this load, so a further scroll requests
                // again.
                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mPersonCollectionStoreAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showErrorView(String errorMsg) {
        mView.findViewById(R.id.loading_error_view).setVisibility(View.VISIBLE);
        ((TextView) mView.findViewById(R.id.loading_error_msg_text)).setText(errorMsg);
    }

    protected void showContent() {
        View errorView = mView.findViewById(R.id.loading_error_view);
        // Each lookup may return null in this layout, so every view is checked before it is set to
        // GONE.
        View progressBar = mView.findViewById(com.teldenex.R.id.progress);
        View progressContainer = mView.findViewById(com.teldenex.R.id.progressView);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }

    }

    private void initView(View containerView) {
        // mPtrLayout and mListView must be set here before initData, whose request callback uses
        // both.
        mPtrLayout = containerView.findViewById(com.teldenex.R.id.ptr_frame_layout);
        mListView = containerView.findViewById(R.id.load_more_list_view_container);
        mListView.setLoadMoreListener(this);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getCollectShop();
            }
        });
    }

    /**
     * The list view calls this to ask for another page; the flag is set to false first, unlike in
     * the refresh handler.
     */
    public void onLoadMore() {
        mPageIndicator.setPullRefresh(false);
        getCollectShop();
    }
}
