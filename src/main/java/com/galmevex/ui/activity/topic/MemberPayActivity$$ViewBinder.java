/*
 * Connects MemberPayActivity's fields to its payment layout. bind finds each required view by id
 * in source and casts it into the target field. It gives the four payment-method check boxes and
 * the pay button a listener that forwards to target.onViewClicked, where the view id decides the
 * action. The two amount labels get no listener, and unbind nulls the same eight fields.
 */
package com.galmevex.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class MemberPayActivity$$ViewBinder<T extends com.galmevex.ui.activity.topic.MemberPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reassigned for every lookup and keeps the uncast view, which is what each listener
    // is attached to.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_pay_money1, "field 'tvPayMoney1'");
    target.tvPayMoney1 = finder.castView(view, com.galmevex.R.id.tv_pay_money1, "field 'tvPayMoney1'");
    view = finder.findRequiredView(source, com.galmevex.R.id.cb_pay_blance, "field 'cbPayBlance' and method 'onViewClicked'");
    target.cbPayBlance = finder.castView(view, com.galmevex.R.id.cb_pay_blance, "field 'cbPayBlance'");
    // Check-box clicks reach onViewClicked through this debouncing wrapper, which ignores a repeat
    // tap until the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.cb_pay_alipay, "field 'cbPayAlipay' and method 'onViewClicked'");
    target.cbPayAlipay = finder.castView(view, com.galmevex.R.id.cb_pay_alipay, "field 'cbPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.cb_pay_wxpay, "field 'cbPayWxpay' and method 'onViewClicked'");
    target.cbPayWxpay = finder.castView(view, com.galmevex.R.id.cb_pay_wxpay, "field 'cbPayWxpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.cb_pay_unionpay, "field 'cbPayUnionpay' and method 'onViewClicked'");
    target.cbPayUnionpay = finder.castView(view, com.galmevex.R.id.cb_pay_unionpay, "field 'cbPayUnionpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_pay_money2, "field 'tvPayMoney2'");
    target.tvPayMoney2 = finder.castView(view, com.galmevex.R.id.tv_pay_money2, "field 'tvPayMoney2'");
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, com.galmevex.R.id.tv_pay, "field 'tvPay'");
    // The pay button shares the same handler, so rapid repeated taps on it are collapsed the same
    // way before createPayLog is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Keep this in step with bind: each field assigned there is cleared here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvPayMoney1 = null;
    target.cbPayBlance = null;
    target.cbPayAlipay = null;
    target.cbPayWxpay = null;
    target.cbPayUnionpay = null;
    target.tvPayMoney2 = null;
    target.tvPay = null;
  }
}
