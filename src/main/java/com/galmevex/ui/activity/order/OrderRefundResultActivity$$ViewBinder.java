/*
 * Wires the refund-result screen's views to an OrderRefundResultActivity. bind looks up each
 * required view in the source by id, casts it into the matching field, and gives the two clickable
 * layouts debounced listeners that forward the clicked view to onViewClicked. unbind clears the
 * four view fields and leaves the click listeners on the views.
 */
package com.galmevex.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class OrderRefundResultActivity$$ViewBinder<T extends OrderRefundResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.order_complete_image, "field 'mOrderCompleteImage'");
    target.mOrderCompleteImage = finder.castView(view, com.galmevex.R.id.order_complete_image, "field 'mOrderCompleteImage'");
    view = finder.findRequiredView(source, com.galmevex.R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    target.mOrderCompleteMsg = finder.castView(view, com.galmevex.R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    view = finder.findRequiredView(source, com.galmevex.R.id.see_return_single, "field 'mSeeReturn'");
    target.mSeeReturn = finder.castView(view, com.galmevex.R.id.see_return_single, "field 'mSeeReturn'");
    view = finder.findRequiredView(source, com.galmevex.R.id.back_mainPage_layout, "method 'onViewClicked'");
    // Both layouts share one target method, which tells them apart by the id of the view passed
    // in. DebouncingOnClickListener ignores a rapid repeat click, so a double tap makes a single
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.check_order_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mOrderCompleteImage = null;
    target.mOrderCompleteMsg = null;
    target.mSeeReturn = null;
  }
}
