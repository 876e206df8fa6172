/*
 * Binds a WalletRechargeActivity's title, money_text and three check boxes by id through
 * ButterKnife. The rl_weixin, rl_zhifubao and rl_yinlian rows and the confirm button all point at
 * one onViewClicked(View), which receives the tapped view to tell them apart. unbind clears the
 * five fields, while the four listeners stay on their views.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * Binds the title, the amount and the three pay-method boxes; their rows and confirm go to
 * onViewClicked.
 */
public class WalletRechargeActivity$$ViewBinder<T extends WalletRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    // The field is named money_text to match the id, so a missing-view error quotes 'money_text'.
    view = finder.findRequiredView(source, R.id.money_text, "field 'money_text'");
    target.money_text = finder.castView(view, R.id.money_text, "field 'money_text'");
    view = finder.findRequiredView(source, R.id.cb_yinlian, "field 'mCbYinlian'");
    target.mCbYinlian = finder.castView(view, R.id.cb_yinlian, "field 'mCbYinlian'");
    view = finder.findRequiredView(source, R.id.cb_zhifu, "field 'mCbZhifu'");
    target.mCbZhifu = finder.castView(view, R.id.cb_zhifu, "field 'mCbZhifu'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "method 'onViewClicked'");
    // Each listener forwards the clicked view p0 unchanged. A repeat tap before the main thread
    // finishes the current one is dropped.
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
    view = finder.findRequiredView(source, R.id.rl_yinlian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Confirm shares the handler with the three rows, so onViewClicked has to branch on the view's
    // id.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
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
    target.money_text = null;
    target.mCbYinlian = null;
    target.mCbZhifu = null;
    target.mCbWeixin = null;
  }
}
