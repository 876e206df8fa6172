package com.galmevex.util;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows of a paged list and which page to ask for next. A pull-to-refresh asks for
 * page 1 and replaces the rows (clear() empties them only then); a load-more asks for the page
 * after those received and adds its rows to them.
 */
public class PageIndicator<T> {

    private static final int FIRST_PAGE = 1;

    private final List<T> mAll = new ArrayList<>();
    private final int mPageSize;
    private boolean mPullRefresh = true;
    private int mPagesLoaded;

    public PageIndicator() {
        this(10);
    }

    /** pageSize: the rows one page holds. */
    public PageIndicator(int pageSize) {
        mPageSize = pageSize;
    }

    public void setPullRefresh(boolean pullRefresh) {
        mPullRefresh = pullRefresh;
    }

    public boolean isPullRefresh() {
        return mPullRefresh;
    }

    /** The page to request: 1 on a refresh, else the one after the pages received. */
    public int getPageNum() {
        return mPullRefresh ? FIRST_PAGE : FIRST_PAGE + mPagesLoaded;
    }

    /** The backing list: adapters are built on it and see every change. */
    public List<T> getAll() {
        return mAll;
    }

    public T get(int position) {
        return mAll.get(position);
    }

    /** Empties the rows when the answer is to a refresh; a load-more keeps them. */
    public void clear() {
        if (mPullRefresh) {
            mAll.clear();
            mPagesLoaded = 0;
        }
    }

    /** Adds one page's rows. */
    public void add(List<T> page) {
        if (page != null) {
            mAll.addAll(page);
        }
        mPagesLoaded++;
    }

    public void bindAdapter(AbsListView listView, BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
