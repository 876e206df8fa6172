/*
 * Resolves twenty-four views of EditGoodsActivity by id into its fields and gives three of them
 * one shared debounced click handler: the change-picture text, the company text and the edit-stock
 * text. Each view is looked up before it is cast, so a missing id or a wrong widget type throws
 * during bind with the field name in the message. The three listeners all call the same
 * onViewClicked and pass the clicked view, which is the only thing that tells the three calls
 * apart. unbind sets every one of the fields back to null but leaves the listeners on their views.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class EditGoodsActivity$$ViewBinder<T extends EditGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound one after another, from the title bar first to vipStoreActivity last, and
   * binding stops at the first view that fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vipCommonTitleBar'");
    target.vipCommonTitleBar = finder.castView(view, R.id.vip_common_title_bar, "field 'vipCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.et_goods_name, "field 'etGoodsName'");
    target.etGoodsName = finder.castView(view, R.id.et_goods_name, "field 'etGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'");
    target.uploadPic = finder.castView(view, R.id.upload_pic, "field 'uploadPic'");
    // tvChangePic is both a field and a click source, so it is cast for the field and the uncast
    // view then gets the listener.
    view = finder.findRequiredView(source, R.id.tv_change_pic, "field 'tvChangePic' and method 'onViewClicked'");
    target.tvChangePic = finder.castView(view, R.id.tv_change_pic, "field 'tvChangePic'");
    // Each clickable view gets its own listener instance, but all of them forward to the same
    // method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // Labels and their input fields alternate from here; the sale label is followed by three
    // inputs, big, normal and small, instead of one.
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
    // tvCompanyName is the second click source and forwards to the same handler as tvChangePic.
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.yujing, "field 'yujing'");
    target.yujing = finder.castView(view, R.id.yujing, "field 'yujing'");
    view = finder.findRequiredView(source, R.id.et_yujing_name, "field 'etYujingName'");
    target.etYujingName = finder.castView(view, R.id.et_yujing_name, "field 'etYujingName'");
    // tvEditStock is the third and last click source.
    view = finder.findRequiredView(source, R.id.tv_edit_stock, "field 'tvEditStock' and method 'onViewClicked'");
    target.tvEditStock = finder.castView(view, R.id.tv_edit_stock, "field 'tvEditStock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The three row containers are bound small, normal, big, the reverse of the order their inputs
    // were bound above.
    view = finder.findRequiredView(source, R.id.ll_small, "field 'llSmall'");
    target.llSmall = finder.castView(view, R.id.ll_small, "field 'llSmall'");
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'llNormal'");
    target.llNormal = finder.castView(view, R.id.ll_normal, "field 'llNormal'");
    view = finder.findRequiredView(source, R.id.ll_big, "field 'llBig'");
    target.llBig = finder.castView(view, R.id.ll_big, "field 'llBig'");
    view = finder.findRequiredView(source, R.id.vip_store_activity, "field 'vipStoreActivity'");
    target.vipStoreActivity = finder.castView(view, R.id.vip_store_activity, "field 'vipStoreActivity'");
  }

  /**
   * Nulls the same twenty-four fields bind set, in the same order; the three click listeners stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.vipCommonTitleBar = null;
    target.etGoodsName = null;
    target.goodsName = null;
    target.uploadPic = null;
    target.tvChangePic = null;
    target.stardandName = null;
    target.etStardandName = null;
    target.purchaseName = null;
    target.etPurchaseName = null;
    target.saleName = null;
    target.etBigName = null;
    target.etNormalName = null;
    target.etSmallName = null;
    target.sumName = null;
    target.etSumName = null;
    target.tvCompanyName = null;
    target.companyName = null;
    target.yujing = null;
    target.etYujingName = null;
    target.tvEditStock = null;
    target.llSmall = null;
    target.llNormal = null;
    target.llBig = null;
    target.vipStoreActivity = null;
  }
}
