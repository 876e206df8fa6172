/*
 * Binds NewGoodsFragment's refresh layout and recycler view by id into its fields, failing with
 * the field name when a required view is absent, and sets both fields back to null on unbind.
 */
package com.galmevex.ui.fragment.home;

import butterknife.ButterKnife;

import com.teldenex.R;

public class NewGoodsFragment$$ViewBinder<T extends NewGoodsFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'mSwipeRefreshLayout'"), R.id.refresh, "field 'mSwipeRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
