/*
 * Connects AddressListActivity to its layout. bind looks up the title bar, list and refresh layout
 * by id and stores them in the activity's fields, then routes taps on the create-address button to
 * onViewClicked. unbind sets those three fields back to null.
 */
package com.galmevex.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;


public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field in that error.
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitleBar'"), R.id.title, "field 'mTitleBar'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'mRecyclerView'"), com.teldenex.R.id.list_view, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.create_address_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
