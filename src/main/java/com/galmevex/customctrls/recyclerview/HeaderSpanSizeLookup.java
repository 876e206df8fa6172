package com.galmevex.customctrls.recyclerview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets the header and footer rows of a HeaderAndFooterRecyclerViewAdapter span the whole grid.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter mAdapter;
    private final int mSpanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        mAdapter = adapter;
        mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return mAdapter.isHeader(position) || mAdapter.isFooter(position) ? mSpanSize : 1;
    }
}
