/*
 * Binds the bill list screen's title bar, load-more list and pull-to-refresh frame into the
 * activity's fields. Each view is required, so a layout missing one of these ids fails in bind
 * with the quoted field name; unbind clears all three fields.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class WalletBillListActivity$$ViewBinder<T extends WalletBillListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, com.teldenex.R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
