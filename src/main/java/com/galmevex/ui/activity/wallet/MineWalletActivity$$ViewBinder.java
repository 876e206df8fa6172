/*
 * Connects MineWalletActivity's title bar, pull-to-refresh frame and three amount texts to the
 * inflated layout. It sends taps on the wallet-settings row, withdraw button and top-up button to
 * the activity's single onClick. bind must run before the fields are read, and unbind clears the
 * five fields.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MineWalletActivity$$ViewBinder<T extends MineWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title, "field 'mTitleBar'");
    view = finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'");
    target.mPtrClassicFrameLayout = finder.castView(view, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'");
    view = finder.findRequiredView(source, R.id.balance_text, "field 'mBalanceText'");
    target.mBalanceText = finder.castView(view, R.id.balance_text, "field 'mBalanceText'");
    view = finder.findRequiredView(source, R.id.yesterday_profit_text, "field 'mYesterdayProfit'");
    target.mYesterdayProfit = finder.castView(view, R.id.yesterday_profit_text, "field 'mYesterdayProfit'");
    view = finder.findRequiredView(source, R.id.all_profit_text, "field 'mAllProfitText'");
    target.mAllProfitText = finder.castView(view, R.id.all_profit_text, "field 'mAllProfitText'");
    // The three clickable views get separate listeners that all call onClick, which tells them
    // apart by view id. None of these three views is kept as a field.
    view = finder.findRequiredView(source, R.id.ll_qianbaoshezhi, "method 'onClick'");
    // Debouncing drops a tap that comes while the previous one is still being handled. This guards
    // against a quick double tap opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared, because the clickable views were never stored.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBar = null;
    target.mPtrClassicFrameLayout = null;
    target.mBalanceText = null;
    target.mYesterdayProfit = null;
    target.mAllProfitText = null;
  }
}
