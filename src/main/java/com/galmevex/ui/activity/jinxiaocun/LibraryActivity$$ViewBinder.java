/*
 * Connects a LibraryActivity, or a subclass, to the views of its inflated layout. bind looks up
 * each required view in source by resource id, casts it to the type of the matching field and
 * stores it on the target; four of those views also get a click listener that calls the target's
 * onViewClicked. unbind clears the same eighteen fields. bind must run after the layout exists in
 * source, and unbind only after bind.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class LibraryActivity$$ViewBinder<T extends LibraryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one view local is reused for every lookup. finder and target are final so the anonymous
   * listeners below can capture target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from source, the finder throws and uses the
    // description text in its message, so every field after it stays unset.
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    target.vip_common_title_bar = finder.castView(view, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    view = finder.findRequiredView(source, R.id.rl_niming, "field 'rl_niming'");
    target.rl_niming = finder.castView(view, R.id.rl_niming, "field 'rl_niming'");
    view = finder.findRequiredView(source, R.id.purchase_put_add, "field 'purchase_put_add'");
    target.purchase_put_add = finder.castView(view, R.id.purchase_put_add, "field 'purchase_put_add'");
    // The description names both the field and the method because this view also carries a click
    // handler; it only appears in an error message.
    view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'ivZhifubao' and method 'onViewClicked'");
    target.ivZhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'ivZhifubao'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. Fast repeated taps on this or any other debounced view therefore reach onViewClicked
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is passed on so onViewClicked can tell the four views apart by id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_weixin, "field 'ivWeixin' and method 'onViewClicked'");
    target.ivWeixin = finder.castView(view, R.id.iv_weixin, "field 'ivWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_xianjin, "field 'ivXianjin' and method 'onViewClicked'");
    target.ivXianjin = finder.castView(view, R.id.iv_xianjin, "field 'ivXianjin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_qiankuan, "field 'ivQiankuan' and method 'onViewClicked'");
    target.ivQiankuan = finder.castView(view, R.id.iv_qiankuan, "field 'ivQiankuan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The field name and the id differ. Binding follows the id, so renaming either one means
    // changing this line as well.
    view = finder.findRequiredView(source, R.id.et_remarks_name, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks_name, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.item_num, "field 'itemNum'");
    target.itemNum = finder.castView(view, R.id.item_num, "field 'itemNum'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.my_listview, "field 'my_listview'");
    target.my_listview = finder.castView(view, R.id.my_listview, "field 'my_listview'");
    view = finder.findRequiredView(source, R.id.et_moling_text, "field 'et_moling_text'");
    target.et_moling_text = finder.castView(view, R.id.et_moling_text, "field 'et_moling_text'");
    view = finder.findRequiredView(source, R.id.tv_library_sell, "field 'tvLibrarySell'");
    target.tvLibrarySell = finder.castView(view, R.id.tv_library_sell, "field 'tvLibrarySell'");
    view = finder.findRequiredView(source, R.id.tv_library_price, "field 'tvLibraryPrice'");
    target.tvLibraryPrice = finder.castView(view, R.id.tv_library_price, "field 'tvLibraryPrice'");
    view = finder.findRequiredView(source, R.id.tv_library_num, "field 'tvLibraryNum'");
    target.tvLibraryNum = finder.castView(view, R.id.tv_library_num, "field 'tvLibraryNum'");
    view = finder.findRequiredView(source, R.id.remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.remarks, "field 'remarks'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    // The vip_store_activity id is the same one StorageActivity binds as rootview.
    view = finder.findRequiredView(source, R.id.vip_store_activity, "field 'vipStoreActivity'");
    target.vipStoreActivity = finder.castView(view, R.id.vip_store_activity, "field 'vipStoreActivity'");
  }

  /**
   * Sets every field assigned in bind back to null so the target no longer holds its views. The
   * click listeners stay on the views and still reference target.
   */
  @Override public void unbind(T target) {
    target.vip_common_title_bar = null;
    target.rl_niming = null;
    target.purchase_put_add = null;
    target.ivZhifubao = null;
    target.ivWeixin = null;
    target.ivXianjin = null;
    target.ivQiankuan = null;
    target.etRemarks = null;
    target.itemNum = null;
    target.itemPrice = null;
    target.my_listview = null;
    target.et_moling_text = null;
    target.tvLibrarySell = null;
    target.tvLibraryPrice = null;
    target.tvLibraryNum = null;
    target.remarks = null;
    target.tv_goods_name = null;
    target.vipStoreActivity = null;
  }
}
