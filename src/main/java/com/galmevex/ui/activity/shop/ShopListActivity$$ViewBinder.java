/*
 * Binds ShopListActivity's title bar, list and pull-to-refresh frame for ButterKnife. bind looks
 * up each required view by id in the source and casts it into the matching field of the target,
 * and unbind sets those three fields back to null.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from com.galmevex.R, while the list and frame ids come from
    // com.teldenex.R, as in the activity's @Bind annotations.
    view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
    target.mToolbar = finder.<CommonTitleBar>castView(view, R.id.title, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'mListView'");
    target.mListView = finder.<HomeLoadMoreListView>castView(view, com.teldenex.R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.<PtrClassicFrameLayout>castView(view, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
