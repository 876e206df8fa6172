/*
 * Assigns the search box, load-more list and pull-to-refresh frame of StoreSearchActivity from the
 * inflated views and wires the search button to onViewClick; unbind clears the three fields.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class StoreSearchActivity$$ViewBinder<T extends StoreSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_edit, "field 'mSearchEdit'");
    target.mSearchEdit = finder.castView(view, R.id.search_edit, "field 'mSearchEdit'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    // The search button gets no field, only a debounced click listener, so unbind has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.search_btn, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Only the fields are reset; the button's listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.mSearchEdit = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
  }
}
