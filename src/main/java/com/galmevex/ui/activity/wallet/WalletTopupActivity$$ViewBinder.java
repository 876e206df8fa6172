/*
 * Binds a WalletTopupActivity's title view into mTitleBar and its input_money_text view into
 * mInputMoneyText through ButterKnife. Taps on the next button go to onViewClicked with the tapped
 * view. unbind clears both fields.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * Binds the title and the amount field; the next button goes to onViewClicked.
 */
public class WalletTopupActivity$$ViewBinder<T extends WalletTopupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is mTitleBar while the id is title; a missing-view error quotes the field's name,
    // not the id's.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.input_money_text, "field 'mInputMoneyText'");
    target.mInputMoneyText = finder.castView(view, R.id.input_money_text, "field 'mInputMoneyText'");
    view = finder.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mInputMoneyText = null;
  }
}
