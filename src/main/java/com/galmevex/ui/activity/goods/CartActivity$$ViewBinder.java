/*
 * Fills the six view fields of CartActivity from the inflated layout and routes clicks on the
 * select-all box and the submit button to its onViewClicked. The clicked view is passed along so
 * the handler can switch on its id, and unbind clears the fields again.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class CartActivity$$ViewBinder<T extends com.galmevex.ui.activity.goods.CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.cart_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.cart_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.cart_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.cart_bottom_layout, "field 'mBottomLayout'");
    // The select-all box is both a field and a click source; a check box toggles before its click
    // listener runs, so onViewClicked reads the new checked state.
    view = finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll' and method 'onViewClicked'");
    target.mCbAll = finder.castView(view, R.id.cb_all, "field 'mCbAll'");
    // Debouncing drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.cart_total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.cart_submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = finder.castView(view, R.id.cart_submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mCbAll = null;
    target.mTotalPrice = null;
    target.mSubmitBtn = null;
  }
}
