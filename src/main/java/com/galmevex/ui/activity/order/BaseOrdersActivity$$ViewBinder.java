/*
 * Binds the toolbar, load-more list view and pull-to-refresh frame of BaseOrdersActivity, and
 * nulls all three in unbind. castView is generic, so each assignment takes the field's type
 * without a cast. A view of the wrong type fails inside castView, with the field named in the
 * message.
 */
package com.galmevex.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.teldenex.R;

public class BaseOrdersActivity$$ViewBinder<T extends BaseOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
