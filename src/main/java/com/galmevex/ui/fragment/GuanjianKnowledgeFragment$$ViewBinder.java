/*
 * Copies three views from the inflated layout into the fragment's bound fields and clears them
 * again on unbind. Each lookup uses findRequiredView, which fails with the quoted field name when
 * the id is missing, so the layout must contain all three ids.
 */
package com.galmevex.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GuanjianKnowledgeFragment$$ViewBinder<T extends GuanjianKnowledgeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CommonTitleBar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (HomeLoadMoreListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  /**
   * Nulling the fields lets the fragment's network callbacks detect that its views are gone.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
