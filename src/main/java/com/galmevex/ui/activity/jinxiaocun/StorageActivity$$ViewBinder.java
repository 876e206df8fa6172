/*
 * Binds twenty-one StorageActivity fields to views in its layout by resource id, and unbind sets
 * the same fields back to null. No listeners are registered here, so this binder only hands view
 * references to the activity. bind must run after the layout is inflated into source. A missing id
 * makes the finder throw, with the description text in the error.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class StorageActivity$$ViewBinder<T extends StorageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run one by one. If one fails, the fields bound before it are set and the ones after it
   * are not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    target.vip_common_title_bar = finder.castView(view, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    // The field name differs from the id. The root view comes from vip_store_activity, the id
    // LibraryActivity binds as vipStoreActivity.
    view = finder.findRequiredView(source, R.id.vip_store_activity, "field 'rootview'");
    target.rootview = finder.castView(view, R.id.vip_store_activity, "field 'rootview'");
    // castView casts to the declared field type. If the layout holds a different view type under
    // this id, binding fails at runtime rather than at compile time.
    view = finder.findRequiredView(source, R.id.upload_pic, "field 'upload_pic'");
    target.upload_pic = finder.castView(view, R.id.upload_pic, "field 'upload_pic'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.et_goods_name, "field 'etGoodsName'");
    // Most fields come in pairs of a view and an et-prefixed partner with a matching id. When
    // editing the layout, both ids of a pair must stay in it.
    view = finder.findRequiredView(source, R.id.stardand_name, "field 'stardandName'");
    target.stardandName = finder.castView(view, R.id.stardand_name, "field 'stardandName'");
    view = finder.findRequiredView(source, R.id.et_stardand_name, "field 'etStardandName'");
    target.etStardandName = finder.castView(view, R.id.et_stardand_name, "field 'etStardandName'");
    view = finder.findRequiredView(source, R.id.purchase_name, "field 'purchaseName'");
    target.purchaseName = finder.castView(view, R.id.purchase_name, "field 'purchaseName'");
    view = finder.findRequiredView(source, R.id.et_purchase_name, "field 'etPurchaseName'");
    target.etPurchaseName = finder.castView(view, R.id.et_purchase_name, "field 'etPurchaseName'");
    view = finder.findRequiredView(source, R.id.sale_name, "field 'saleName'");
    target.saleName = finder.castView(view, R.id.sale_name, "field 'saleName'");
    // The three ll containers are bound before their et fields. The order has no effect on the
    // result because each lookup is independent.
    view = finder.findRequiredView(source, R.id.ll_big, "field 'llBig'");
    target.llBig = finder.castView(view, R.id.ll_big, "field 'llBig'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    target.llNormal = finder.castView(view, R.id.ll_normal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.ll_small, "field 'llSmall'");
    target.llSmall = finder.castView(view, R.id.ll_small, "field 'llSmall'");
    view = finder.findRequiredView(source, R.id.et_big_name, "field 'etBigName'");
    target.etBigName = finder.castView(view, R.id.et_big_name, "field 'etBigName'");
    view = finder.findRequiredView(source, R.id.et_normal_name, "field 'etNormalName'");
    target.etNormalName = finder.castView(view, R.id.et_normal_name, "field 'etNormalName'");
    view = finder.findRequiredView(source, R.id.et_small_name, "field 'etSmallName'");
    target.etSmallName = finder.castView(view, R.id.et_small_name, "field 'etSmallName'");
    view = finder.findRequiredView(source, R.id.sum_name, "field 'sumName'");
    target.sumName = finder.castView(view, R.id.sum_name, "field 'sumName'");
    view = finder.findRequiredView(source, R.id.et_sum_name, "field 'etSumName'");
    target.etSumName = finder.castView(view, R.id.et_sum_name, "field 'etSumName'");
    view = finder.findRequiredView(source, R.id.yujing, "field 'yujing'");
    target.yujing = finder.castView(view, R.id.yujing, "field 'yujing'");
    view = finder.findRequiredView(source, R.id.et_yujing_name, "field 'etYujingName'");
    target.etYujingName = finder.castView(view, R.id.et_yujing_name, "field 'etYujingName'");
  }

  /**
   * Clears every field bound above, in the same order. A field added to bind must also be added
   * here, or the activity keeps that view after unbind.
   */
  @Override public void unbind(T target) {
    target.vip_common_title_bar = null;
    target.tv_company_name = null;
    target.rootview = null;
    target.upload_pic = null;
    target.goodsName = null;
    target.etGoodsName = null;
    target.stardandName = null;
    target.etStardandName = null;
    target.purchaseName = null;
    target.etPurchaseName = null;
    target.saleName = null;
    target.llBig = null;
    target.llNormal = null;
    target.llSmall = null;
    target.etBigName = null;
    target.etNormalName = null;
    target.etSmallName = null;
    target.sumName = null;
    target.etSumName = null;
    target.yujing = null;
    target.etYujingName = null;
  }
}
