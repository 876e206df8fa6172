/*
 * Wires OrderPayResultActivity's seven view fields to the views under source and sends clicks on
 * the two action layouts to onViewClicked. bind() looks up each id, casts the view to the field's
 * type and assigns it. check_order_layout and back_mainPage_layout also get a debouncing listener
 * on the same view. unbind() nulls all seven fields.
 */
package com.galmevex.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;

/**
 * mToolbar's id resolves through the imported com.teldenex.R, and the rest through
 * com.galmevex.R. Every id must exist in the inflated layout or binding fails.
 */
public class OrderPayResultActivity$$ViewBinder<T extends com.galmevex.ui.activity.order.OrderPayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.order_complete_image, "field 'mOrderCompleteImage'");
    target.mOrderCompleteImage = finder.castView(view, com.galmevex.R.id.order_complete_image, "field 'mOrderCompleteImage'");
    view = finder.findRequiredView(source, com.galmevex.R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    target.mOrderCompleteMsg = finder.castView(view, com.galmevex.R.id.order_complete_msg, "field 'mOrderCompleteMsg'");
    // Field names and ids differ here: back_main_page_btn goes to mLeftBtn and see_return_single
    // goes to mRightBtn.
    view = finder.findRequiredView(source, com.galmevex.R.id.back_main_page_btn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, com.galmevex.R.id.back_main_page_btn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, com.galmevex.R.id.see_return_single, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, com.galmevex.R.id.see_return_single, "field 'mRightBtn'");
    // This view is both stored in mRightLayout and given the listener, so the lookup description
    // names both the field and the method for error messages.
    view = finder.findRequiredView(source, com.galmevex.R.id.check_order_layout, "field 'mRightLayout' and method 'onViewClicked'");
    target.mRightLayout = finder.castView(view, com.galmevex.R.id.check_order_layout, "field 'mRightLayout'");
    // Debouncing drops a second tap that comes right after the first, so the handler, which may
    // start another activity, runs once on a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.back_mainPage_layout, "field 'mLeftLayout' and method 'onViewClicked'");
    target.mLeftLayout = finder.castView(view, com.galmevex.R.id.back_mainPage_layout, "field 'mLeftLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind() stay on the views; only the field references are cleared.
    target.mToolbar = null;
    target.mOrderCompleteImage = null;
    target.mOrderCompleteMsg = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightLayout = null;
    target.mLeftLayout = null;
  }
}
