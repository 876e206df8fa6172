/*
 * Binds fourteen views of a WalletWithDrawActivity by id through ButterKnife. These are the title,
 * bank_name_text, bank_num_text, three cb_ check boxes, the fee input, bank_img, three
 * et_withdraw_ inputs, layout_bank_name, no_bank and ll_bank. Taps on six views go to one
 * onViewClicked(View). no_bank and ll_bank are both stored fields and click targets, while confirm
 * and the three rl_ rows are listened to only. unbind nulls all fourteen fields.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * Binds the card, amount, account fields and pay-method boxes. The card rows, the method rows and
 * confirm go to onViewClicked.
 */
public class WalletWithDrawActivity$$ViewBinder<T extends WalletWithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.bank_name_text, "field 'mBankNameText'");
    target.mBankNameText = finder.castView(view, R.id.bank_name_text, "field 'mBankNameText'");
    view = finder.findRequiredView(source, R.id.bank_num_text, "field 'mBankNumText'");
    target.mBankNumText = finder.castView(view, R.id.bank_num_text, "field 'mBankNumText'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'mCbWeixin'");
    target.mCbWeixin = finder.castView(view, R.id.cb_weixin, "field 'mCbWeixin'");
    view = finder.findRequiredView(source, R.id.cb_zhifu, "field 'mCbZhifu'");
    target.mCbZhifu = finder.castView(view, R.id.cb_zhifu, "field 'mCbZhifu'");
    view = finder.findRequiredView(source, R.id.cb_yinlian, "field 'mCbYinlian'");
    target.mCbYinlian = finder.castView(view, R.id.cb_yinlian, "field 'mCbYinlian'");
    // Field names follow their ids in camel case. Each quoted string is what a missing-view error
    // reports, so renaming a field means changing its message to match.
    view = finder.findRequiredView(source, R.id.et_withdraw_fee_text, "field 'mEtWithdrawFeeText'");
    target.mEtWithdrawFeeText = finder.castView(view, R.id.et_withdraw_fee_text, "field 'mEtWithdrawFeeText'");
    view = finder.findRequiredView(source, R.id.bank_img, "field 'mBankImg'");
    target.mBankImg = finder.castView(view, R.id.bank_img, "field 'mBankImg'");
    view = finder.findRequiredView(source, R.id.et_withdraw_real_name, "field 'mEtWithdrawRealName'");
    target.mEtWithdrawRealName = finder.castView(view, R.id.et_withdraw_real_name, "field 'mEtWithdrawRealName'");
    view = finder.findRequiredView(source, R.id.et_withdraw_bank_name, "field 'mEtWithdrawBankName'");
    target.mEtWithdrawBankName = finder.castView(view, R.id.et_withdraw_bank_name, "field 'mEtWithdrawBankName'");
    view = finder.findRequiredView(source, R.id.et_withdraw_account, "field 'mEtWithdrawAccount'");
    target.mEtWithdrawAccount = finder.castView(view, R.id.et_withdraw_account, "field 'mEtWithdrawAccount'");
    view = finder.findRequiredView(source, R.id.layout_bank_name, "field 'mLayoutBankName'");
    target.mLayoutBankName = finder.castView(view, R.id.layout_bank_name, "field 'mLayoutBankName'");
    // One lookup serves both roles: the view is cast into mNoBank and then given the click
    // listener. The quoted description names both uses, so a missing no_bank reports both.
    view = finder.findRequiredView(source, R.id.no_bank, "field 'mNoBank' and method 'onViewClicked'");
    target.mNoBank = finder.castView(view, R.id.no_bank, "field 'mNoBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for ll_bank: the view is stored in mLlBank and also routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onViewClicked'");
    target.mLlBank = finder.castView(view, R.id.ll_bank, "field 'mLlBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four targets are listened to but not stored. onViewClicked receives the view
    // and must tell all six targets apart by id.
    view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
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
  }

  /**
   * Clears the fourteen fields in bind order. The six listeners stay on their views and, being
   * anonymous classes over the final target, keep a reference to it while those views exist.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mBankNameText = null;
    target.mBankNumText = null;
    target.mCbWeixin = null;
    target.mCbZhifu = null;
    target.mCbYinlian = null;
    target.mEtWithdrawFeeText = null;
    target.mBankImg = null;
    target.mEtWithdrawRealName = null;
    target.mEtWithdrawBankName = null;
    target.mEtWithdrawAccount = null;
    target.mLayoutBankName = null;
    target.mNoBank = null;
    target.mLlBank = null;
  }
}
