package com.galmevex.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Binds MineEvaluateActivity's toolbar, list and refresh frame. All three ids are required, and a
 * missing one throws. No click handlers are bound.
 */
public class MineEvaluateActivity$$ViewBinder<T extends MineEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mListView = (HomeLoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'"), R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  /**
   * Nulls the three bound fields.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
