/*
 * Binds the five views of OrderConfirmActivity that show the address, the per-shop container and
 * the total. Clicks on the address row and the submit button go to onViewClicked(View) with the
 * clicked view. The two clickable views are not kept as fields, so unbind clears only the five
 * bound fields.
 */
package com.galmevex.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class OrderConfirmActivity$$ViewBinder<T extends com.galmevex.ui.activity.order.OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses view. findRequiredView fails with the quoted field text if the id is
    // missing from the layout, and castView's generic return gives the field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'mAddressName'");
    target.mAddressName = finder.castView(view, R.id.address_name, "field 'mAddressName'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'mAddressText'");
    target.mAddressText = finder.castView(view, R.id.address_text, "field 'mAddressText'");
    view = finder.findRequiredView(source, R.id.order_shop_container, "field 'mShopContainer'");
    target.mShopContainer = finder.castView(view, R.id.order_shop_container, "field 'mShopContainer'");
    view = finder.findRequiredView(source, R.id.order_total_price, "field 'mTotalPrice'");
    target.mTotalPrice = finder.castView(view, R.id.order_total_price, "field 'mTotalPrice'");
    view = finder.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order_btn, "method 'onViewClicked'");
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
    target.mAddressName = null;
    target.mAddressText = null;
    target.mShopContainer = null;
    target.mTotalPrice = null;
  }
}
