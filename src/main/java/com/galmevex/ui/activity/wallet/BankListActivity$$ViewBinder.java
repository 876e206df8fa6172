/*
 * Connects BankListActivity's title bar, list view and pull-to-refresh frame to the inflated
 * layout and sends taps on the add-card row to onViewClicked. bind must run before those fields
 * are used. unbind sets the three fields back to null.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.homepulltorefresh.HomeLoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.teldenex.R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    // The add-card row is looked up only to attach its listener, so it has no field and unbind has
    // nothing to clear for it. A missing id still fails binding.
    view = finder.findRequiredView(source, R.id.ll_add_banklist, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
