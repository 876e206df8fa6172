/*
 * Wires the three views of UnionUserListActivity by id and clears them again. bind looks up each
 * required view in the source through the finder, casts it to the field's type and stores it in
 * the target. unbind nulls the same three fields.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UnionUserListActivity$$ViewBinder<T extends UnionUserListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text is used only in the error raised when the id is missing or the view has
        // a different type.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.toolbar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a field added to bind needs a matching
        // line.
        target.mTitleBar = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
