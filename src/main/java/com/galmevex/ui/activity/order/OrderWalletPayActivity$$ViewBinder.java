/*
 * Connects an OrderWalletPayActivity to its layout through ButterKnife. bind looks up the title
 * and the three amount views by id and casts each one into the activity's field. It also sends
 * taps on the pay button to the no-argument onViewClicked. unbind nulls the four fields again.
 */
package com.galmevex.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * Binds the title and the three amounts, and the pay button's click.
 */
public class OrderWalletPayActivity$$ViewBinder<T extends OrderWalletPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent and names the quoted field in its message.
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.wallet_total_money, "field 'mWalletTotalMoney'");
    target.mWalletTotalMoney = finder.castView(view, R.id.wallet_total_money, "field 'mWalletTotalMoney'");
    view = finder.findRequiredView(source, R.id.bill_money, "field 'mBillMoney'");
    target.mBillMoney = finder.castView(view, R.id.bill_money, "field 'mBillMoney'");
    view = finder.findRequiredView(source, R.id.wallet_left_money, "field 'mWalletLeftMoney'");
    target.mWalletLeftMoney = finder.castView(view, R.id.wallet_left_money, "field 'mWalletLeftMoney'");
    view = finder.findRequiredView(source, R.id.wallet_pay_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on pay runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the pay button keeps its listener.
    target.mTitle = null;
    target.mWalletTotalMoney = null;
    target.mBillMoney = null;
    target.mWalletLeftMoney = null;
  }
}
