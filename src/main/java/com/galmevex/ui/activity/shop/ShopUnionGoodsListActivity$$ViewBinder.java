/*
 * Binds ShopUnionGoodsListActivity's views for ButterKnife. bind looks up the title bar, list and
 * pull-to-refresh frame by id and casts each into the target's field. It then attaches a click
 * listener on btn_next that forwards the click to onViewClick. unbind sets the three fields back
 * to null.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopUnionGoodsListActivity$$ViewBinder<T extends ShopUnionGoodsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
    target.mToolbar = finder.<CommonTitleBar>castView(view, R.id.title, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'mListView'");
    target.mListView = finder.<HomeLoadMoreListView>castView(view, com.teldenex.R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.<PtrClassicFrameLayout>castView(view, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    // The error text names the method because btn_next is bound only to a click handler, not to a
    // field.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap starts the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
