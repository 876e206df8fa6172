/*
 * Connects OrderPayActivity's annotated fields and its click handler to views found under source.
 * bind() looks up each id, casts the view to the field's type and stores it on target. It then
 * puts a debouncing click listener on the four option rows and on pay_layout, and each listener
 * forwards to onViewClicked. unbind() clears the eight view fields.
 */
package com.galmevex.ui.activity.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class OrderPayActivity$$ViewBinder<T extends com.galmevex.ui.activity.order.OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id used
    // here must exist in the view hierarchy under source.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.order_amount_total_decimal, "field 'mOrderAmountTotalDecimal'");
    target.mOrderAmountTotalDecimal = finder.castView(view, R.id.order_amount_total_decimal, "field 'mOrderAmountTotalDecimal'");
    view = finder.findRequiredView(source, R.id.cb_wallet, "field 'mCbWallet'");
    target.mCbWallet = finder.castView(view, R.id.cb_wallet, "field 'mCbWallet'");
    view = finder.findRequiredView(source, R.id.cb_zhifu, "field 'mCbZhifu'");
    target.mCbZhifu = finder.castView(view, R.id.cb_zhifu, "field 'mCbZhifu'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
    view = finder.findRequiredView(source, R.id.cb_yinlian, "field 'mCbYinlian'");
    target.mCbYinlian = finder.castView(view, R.id.cb_yinlian, "field 'mCbYinlian'");
    view = finder.findRequiredView(source, R.id.total_amount_text, "field 'mTotalAmountText'");
    target.mTotalAmountText = finder.castView(view, R.id.total_amount_text, "field 'mTotalAmountText'");
    view = finder.findRequiredView(source, R.id.pay_tip, "field 'pay_tip'");
    target.pay_tip = finder.castView(view, R.id.pay_tip, "field 'pay_tip'");
    // These five views are looked up only to receive listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after one it let through, so a
    // quick double tap on a row or on pay_layout reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_zhifubao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_yinlian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pay_layout shares the rows' handler; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.pay_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the click listeners stay attached to their views.
    target.mTitle = null;
    target.mOrderAmountTotalDecimal = null;
    target.mCbWallet = null;
    target.mCbZhifu = null;
    target.mCbWeixin = null;
    target.mCbYinlian = null;
    target.mTotalAmountText = null;
    target.pay_tip = null;
  }
}
