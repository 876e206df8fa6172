/*
 * Binds WalletAddCardStepOneActivity's toolbar, fail-reason text, error row and two input fields
 * from the inflated layout, and routes btn_next clicks to onViewClicked. bind looks up each id in
 * turn and stops with an error at the first id missing from the layout. unbind clears only the
 * five fields and leaves the click listener on btn_next in place.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

/**
 * The toolbar id comes from com.teldenex.R, the rest from com.galmevex.R. A missing id fails
 * the whole bind.
 */
public class WalletAddCardStepOneActivity$$ViewBinder<T extends com.galmevex.ui.activity.wallet.WalletAddCardStepOneActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.teldenex.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, com.teldenex.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.add_fail_reason, "field 'mAddFailReason'");
    target.mAddFailReason = finder.castView(view, com.galmevex.R.id.add_fail_reason, "field 'mAddFailReason'");
    view = finder.findRequiredView(source, com.galmevex.R.id.ll_ressue_error, "field 'mLlRessueError'");
    target.mLlRessueError = finder.castView(view, com.galmevex.R.id.ll_ressue_error, "field 'mLlRessueError'");
    view = finder.findRequiredView(source, com.galmevex.R.id.name_text, "field 'mNameText'");
    target.mNameText = finder.castView(view, com.galmevex.R.id.name_text, "field 'mNameText'");
    view = finder.findRequiredView(source, com.galmevex.R.id.id_num_text, "field 'mIdNumText'");
    target.mIdNumText = finder.castView(view, com.galmevex.R.id.id_num_text, "field 'mIdNumText'");
    view = finder.findRequiredView(source, com.galmevex.R.id.btn_next, "method 'onViewClicked'");
    // The debouncing listener drops further clicks until the main thread runs its re-enable post,
    // so taps delivered in the same burst call onViewClicked only once.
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
    target.mAddFailReason = null;
    target.mLlRessueError = null;
    target.mNameText = null;
    target.mIdNumText = null;
  }
}
