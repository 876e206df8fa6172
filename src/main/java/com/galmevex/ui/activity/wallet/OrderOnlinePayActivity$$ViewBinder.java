package com.galmevex.ui.activity.wallet;

import android.view.View;

/**
 * findRequiredView fails the bind if an id is absent from the inflated layout. The list_view id is
 * taken from com.teldenex.R, the others from com.galmevex.R.
 */
public class OrderOnlinePayActivity$$ViewBinder<T extends com.galmevex.ui.activity.wallet.OrderOnlinePayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.galmevex.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.galmevex.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'list_view'");
    target.list_view = finder.castView(view, com.teldenex.R.id.list_view, "field 'list_view'");
    view = finder.findRequiredView(source, com.galmevex.R.id.use_new_card_layout, "field 'use_new_card_layout'");
    target.use_new_card_layout = finder.castView(view, com.galmevex.R.id.use_new_card_layout, "field 'use_new_card_layout'");
  }

  /**
   * Only the field references are cleared; no listeners were set by bind.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.list_view = null;
    target.use_new_card_layout = null;
  }
}
