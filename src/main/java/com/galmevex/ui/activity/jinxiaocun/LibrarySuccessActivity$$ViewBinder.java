/*
 * Binds eleven LibrarySuccessActivity fields to views in its layout by resource id and routes
 * clicks on btn_print_bill to the target's no-argument onViewClicked. unbind clears those eleven
 * fields. bind must follow inflation of the layout into source. A missing id or a view of the
 * wrong type makes the finder throw, with the description text in the error.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class LibrarySuccessActivity$$ViewBinder<T extends LibrarySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names mix camelCase and underscores. Each one must match a field of
    // LibrarySuccessActivity exactly, or this class does not compile.
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vipCommonTitleBar'");
    target.vipCommonTitleBar = finder.castView(view, R.id.vip_common_title_bar, "field 'vipCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.my_listview, "field 'myListview'");
    target.myListview = finder.castView(view, R.id.my_listview, "field 'myListview'");
    view = finder.findRequiredView(source, R.id.select_goods, "field 'selectGoods'");
    target.selectGoods = finder.castView(view, R.id.select_goods, "field 'selectGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_moling, "field 'tvMoling'");
    target.tvMoling = finder.castView(view, R.id.tv_moling, "field 'tvMoling'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_library_sell, "field 'tvLibrarySell'");
    target.tvLibrarySell = finder.castView(view, R.id.tv_library_sell, "field 'tvLibrarySell'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_type, "field 'tv_order_pay_type'");
    target.tv_order_pay_type = finder.castView(view, R.id.tv_order_pay_type, "field 'tv_order_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
    target.tv_note = finder.castView(view, R.id.tv_note, "field 'tv_note'");
    // btn_print_bill is looked up only to attach its listener, so no field is assigned here and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_print_bill, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // This handler takes no view argument, unlike the one in LibraryActivity, because only
          // one view is wired to it.
          target.onViewClicked();
        }
      });
  }

  /**
   * After this runs, the listener on btn_print_bill still holds target.
   */
  @Override public void unbind(T target) {
    target.vipCommonTitleBar = null;
    target.myListview = null;
    target.selectGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvMoling = null;
    target.tvNo = null;
    target.tvLibrarySell = null;
    target.tv_order_pay_type = null;
    target.tv_time = null;
    target.tv_note = null;
  }
}
