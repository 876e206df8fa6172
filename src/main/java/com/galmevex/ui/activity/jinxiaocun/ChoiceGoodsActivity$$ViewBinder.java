/*
 * Connects the seven view fields of ChoiceGoodsActivity to views in the bound source and later
 * clears them. bind looks up each id with the finder and casts the view to the field's type.
 * unbind sets the same seven fields back to null, so the activity holds no views after unbinding.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class ChoiceGoodsActivity$$ViewBinder<T extends ChoiceGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a required view by id, then casts it. The quoted field name is
   * only the label the finder uses when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_recyclerview, "field 'mListView'");
    // This id comes from com.teldenex.R rather than com.galmevex.R, so the layout must hold a view
    // with that package's refresh id.
    view = finder.findRequiredView(source, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vipCommonTitleBar'");
    target.vipCommonTitleBar = finder.castView(view, R.id.vip_common_title_bar, "field 'vipCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.total_price_label, "field 'totalPriceLabel'");
    target.totalPriceLabel = finder.castView(view, R.id.total_price_label, "field 'totalPriceLabel'");
    view = finder.findRequiredView(source, R.id.total_price_text, "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view, R.id.total_price_text, "field 'totalPriceText'");
    view = finder.findRequiredView(source, R.id.buy_goods_btn, "field 'buyGoodsBtn'");
    target.buyGoodsBtn = finder.castView(view, R.id.buy_goods_btn, "field 'buyGoodsBtn'");
    view = finder.findRequiredView(source, R.id.activity_main_input_edittext, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.activity_main_input_edittext, "field 'searchEditText'");
  }

  /**
   * Nulls exactly the fields bind sets. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.refreshLayout = null;
    target.vipCommonTitleBar = null;
    target.totalPriceLabel = null;
    target.totalPriceText = null;
    target.buyGoodsBtn = null;
    target.searchEditText = null;
  }
}
