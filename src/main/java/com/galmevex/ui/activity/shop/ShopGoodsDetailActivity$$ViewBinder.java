/*
 * Butter Knife binder for the goods detail screen. It finds each required view by id and casts it
 * into the matching field of the target activity. It also attaches debounced click listeners to
 * the status button and the SKU selection layout, and both listeners call onViewClicked. unbind
 * nulls the fields but leaves the click listeners on their views.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class ShopGoodsDetailActivity$$ViewBinder<T extends ShopGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.convenient_banner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, com.galmevex.R.id.convenient_banner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, com.galmevex.R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, com.galmevex.R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_area, "field 'mGoodsArea'");
    target.mGoodsArea = finder.castView(view, com.galmevex.R.id.goods_area, "field 'mGoodsArea'");
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_format, "field 'mGoodsFormat'");
    target.mGoodsFormat = finder.castView(view, com.galmevex.R.id.goods_format, "field 'mGoodsFormat'");
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_car_style, "field 'mGoodsCarStyle'");
    target.mGoodsCarStyle = finder.castView(view, com.galmevex.R.id.goods_car_style, "field 'mGoodsCarStyle'");
    // The status view is both a field and a click target, so one lookup serves both, and the
    // description names both for the error raised when the view is missing.
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_status, "field 'mGoodsStatus' and method 'onViewClicked'");
    target.mGoodsStatus = finder.castView(view, com.galmevex.R.id.goods_status, "field 'mGoodsStatus'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the status
    // button reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, com.galmevex.R.id.webview, "field 'webview'");
    // The SKU layout has a click handler but no field, which is why unbind has nothing of its own
    // to clear.
    view = finder.findRequiredView(source, com.galmevex.R.id.select_sku_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mConvenientBanner = null;
    target.mGoodsName = null;
    target.mGoodsPrice = null;
    target.mGoodsArea = null;
    target.mGoodsFormat = null;
    target.mGoodsCarStyle = null;
    target.mGoodsStatus = null;
    target.webview = null;
  }
}
