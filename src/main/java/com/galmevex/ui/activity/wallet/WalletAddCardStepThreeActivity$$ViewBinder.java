/*
 * Binds WalletAddCardStepThreeActivity's toolbar and four preview ImageViews. Clicks from the four
 * add buttons and btn_next all go to the one onViewClicked method, which tells them apart by view
 * id. Lookups run in order, and the first id absent from the layout fails the bind. unbind clears
 * the five fields but leaves the click listeners on their views.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

public class WalletAddCardStepThreeActivity$$ViewBinder<T extends com.galmevex.ui.activity.wallet.WalletAddCardStepThreeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the toolbar id is read from com.teldenex.R; every other id here comes from
    // com.galmevex.R.
    view = finder.findRequiredView(source, com.teldenex.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, com.teldenex.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.id_card_frond, "field 'mIdCardFrond'");
    target.mIdCardFrond = finder.castView(view, com.galmevex.R.id.id_card_frond, "field 'mIdCardFrond'");
    view = finder.findRequiredView(source, com.galmevex.R.id.id_card_end, "field 'mIdCardEnd'");
    target.mIdCardEnd = finder.castView(view, com.galmevex.R.id.id_card_end, "field 'mIdCardEnd'");
    view = finder.findRequiredView(source, com.galmevex.R.id.id_card_hold, "field 'mIdCardHold'");
    target.mIdCardHold = finder.castView(view, com.galmevex.R.id.id_card_hold, "field 'mIdCardHold'");
    view = finder.findRequiredView(source, com.galmevex.R.id.bank_front, "field 'mBankFront'");
    target.mBankFront = finder.castView(view, com.galmevex.R.id.bank_front, "field 'mBankFront'");
    view = finder.findRequiredView(source, com.galmevex.R.id.id_card_frond_add, "method 'onViewClicked'");
    // The clicked view is passed through so onViewClicked can switch on its id. For example, a tap
    // on id_card_frond_add reaches the slot-0 case.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.id_card_end_add, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.id_card_hold_add, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.bank_front_add, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // btn_next goes to the same method, where it validates the photos and uploads them instead of
    // opening a picker.
    view = finder.findRequiredView(source, com.galmevex.R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIdCardFrond = null;
    target.mIdCardEnd = null;
    target.mIdCardHold = null;
    target.mBankFront = null;
  }
}
