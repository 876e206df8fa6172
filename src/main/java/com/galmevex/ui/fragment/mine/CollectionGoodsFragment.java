/*
 * Shows the user's collected goods in a pull-to-refresh list that also asks for further pages when
 * the user scrolls to the end. onCreateView inflates the layout, then calls initView before
 * initData, because initData binds the adapter to the list view that initView looks up and then
 * sends the first request. Pull-to-refresh and load-more both set the PageIndicator's pull-refresh
 * flag and call getCollectGoods, which asks the goods API for the indicator's page number. Its
 * success callback stops the refresh header and then shows either the empty message or the fetched
 * goods.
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
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.adapter.GoodsSearchAdapter;
import com.galmevex.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectionGoodsFragment extends BaseFragment implements HomeLoadMoreListView.HomeLoadMoreListener {
    private GoodsSearchAdapter mGoodsSearchAdapter;
    HomeLoadMoreListView mListView;
    PtrClassicFrameLayout mPtrLayout;
    private View mView;
    /**
     * Supplies the page number for each request and the list the adapter is built on, since the
     * adapter is constructed from its getAll() result.
     */
    private PageIndicator<SimpleGoodsInfo> mGoodsPagerIndicator = new PageIndicator<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.personal_collection_fragment, container, false);
        initView(mView);
        initData();
        return mView;
    }

    private void initData() {
        mGoodsPagerIndicator.setPullRefresh(true);
        mGoodsSearchAdapter = new GoodsSearchAdapter(mContext, mGoodsPagerIndicator.getAll());
        mGoodsPagerIndicator.bindAdapter(mListView, mGoodsSearchAdapter);
        getCollectGoods();
    }

    private void getCollectGoods() {
        // The page comes from the indicator when the call is made, so callers set the pull-refresh
        // flag before calling.
        ApiClient.getGoodsApi().getCollcetList(getToken(), mGoodsPagerIndicator.getPageNum(), new ApiCallback<Page<SimpleGoodsInfo>>() {
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                // Runs first so the refresh header stops on every successful reply, including the
                // empty case that returns early.
                mPtrLayout.refreshComplete();
                mGoodsPagerIndicator.clear();
                // A null page or a total of zero shows the no-collection message and returns
                // before the list view's load-more state is touched.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("您还没有收藏产品");
                    return;
                }
                showContent();
                mGoodsPagerIndicator.add(data.getData());
                // Example: with total 8 and 8 entries held, the list is told there is no more
                // data; with total 25 and 10 entries held, only the current load is ended, so
                // scrolling can ask again.
                if (data.getTotal() == mGoodsPagerIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                mGoodsSearchAdapter.notifyDataSetChanged();
            }
        });
    }


    private void showErrorView(String errorMsg) {
        mView.findViewById(R.id.loading_error_view).setVisibility(View.VISIBLE);
        ((TextView) mView.findViewById(R.id.loading_error_msg_text)).setText(errorMsg);
    }

    protected void showContent() {
        View errorView = mView.findViewById(R.id.loading_error_view);
        // The progress ids come from com.teldenex.R, and any lookup may return null in this
        // layout, so each view is checked before it is hidden.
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
        // Both views must be assigned here before initData runs, since initData binds mListView
        // and the request callback uses mPtrLayout.
        mPtrLayout = containerView.findViewById(com.teldenex.R.id.ptr_frame_layout);
        mListView = containerView.findViewById(R.id.load_more_list_view_container);
        mListView.setLoadMoreListener(this);

        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                mGoodsPagerIndicator.setPullRefresh(true);
                getCollectGoods();
            }
        });
    }

    /**
     * Called by the list view to ask for another page; unlike pull-to-refresh, it sets the flag to
     * false before requesting.
     */
    public void onLoadMore() {
        mGoodsPagerIndicator.setPullRefresh(false);
        getCollectGoods();
    }
}
