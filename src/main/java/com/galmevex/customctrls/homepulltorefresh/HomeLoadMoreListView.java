package com.galmevex.customctrls.homepulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that asks for its next page (HomeLoadMoreListener.onLoadMore) when the user scrolls it to
 * its end; laying out rows alone asks for nothing. Its footer tells the state: loading, or no more
 * rows (hasNoMoreDatas). loadComplete() ends a load and lets the next scroll to the end ask again.
 */
public class HomeLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface HomeLoadMoreListener {
        void onLoadMore();
    }

    private final TextView mFooter;
    private HomeLoadMoreListener mLoadMoreListener;
    private boolean mLoading;
    private boolean mNoMore;
    /** The user is scrolling (touch or fling). */
    private boolean mScrolling;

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
        mScrolling = scrollState != SCROLL_STATE_IDLE;
        if (!mScrolling) {
            loadMoreAtEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrolling) {
            loadMoreAtEnd();
        }
    }

    /** Asks for the next page when a scroll by the user has reached the last row. */
    private void loadMoreAtEnd() {
        int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (mLoadMoreListener == null || mLoading || mNoMore || rows <= 0) {
            return;
        }
        if (getLastVisiblePosition() >= getCount() - 1) {
            mLoading = true;
            mFooter.setText("加载中...");
            mLoadMoreListener.onLoadMore();
        }
    }
}
