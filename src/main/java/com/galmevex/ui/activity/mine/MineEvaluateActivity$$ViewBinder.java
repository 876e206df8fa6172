/*
 * Connects MineEvaluateActivity to its layout. bind finds the title bar, load-more list and
 * pull-to-refresh frame by id, stores them in the activity's fields and fails if any is missing.
 * unbind sets them back to null, and no click listeners are attached.
 */
package com.galmevex.ui.activity.mine;


import butterknife.ButterKnife;

import com.teldenex.R;


public class MineEvaluateActivity$$ViewBinder<T extends MineEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
