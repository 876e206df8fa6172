package com.galmevex.customctrls.homepulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks for its next page (HomeLoadMoreListener.onLoadMore) when it is scrolled to
 * its end. Its footer tells the state: loading, or no more rows (hasNoMoreDatas). loadComplete()
 * ends a load and lets the next scroll to the end ask again.
 */
public class HomeLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface HomeLoadMoreListener {
        void onLoadMore();
    }

    private final TextView mFooter;
    private HomeLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMore;

    public HomeLoadMoreListView(Context context) {
        this(context, null);
    }

    public HomeLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setText("");
        addFooterView(mFooter, null, false);
        super.setOnScrollListener(this);
    }

    public void setLoadMoreListener(HomeLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The last page is in: no more loading, the footer says so. */
    public void hasNoMoreDatas() {
        mLoading = false;
        mNoMore = true;
        mFooter.setText("没有更多了");
    }

    /** A page is in and more may follow. */
    public void loadComplete() {
        mLoading = false;
        mNoMore = false;
        mFooter.setText("");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (mLoadMoreListener == null || mLoading || mNoMore || rows <= 0) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            mLoading = true;
            mFooter.setText("加载中...");
            mLoadMoreListener.onLoadMore();
        }
    }
}
