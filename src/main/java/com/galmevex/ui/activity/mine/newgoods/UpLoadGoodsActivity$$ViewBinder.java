/*
 * Connects the upload screen's layout to its fields and click handling, looking each view up by id
 * and then assigning it. bind fills every view field on the activity, failing with the quoted
 * description if a required view is absent or has the wrong type. Eleven of the rows also get a
 * click listener, and each listener passes its view to the activity's single onClick method, which
 * chooses what to do by view id. unbind sets the same fields back to null; the listeners stay on
 * the views.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.view.NestFullListView;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;

/**
 * Binder for UpLoadGoodsActivity and its subclasses. It writes straight into the package-private
 * fields, so it must stay in the same package as the activity.
 */
public class UpLoadGoodsActivity$$ViewBinder<T extends com.galmevex.ui.activity.mine.newgoods.UpLoadGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, after the layout is set and before any field is read. Each step looks a
   * view up in source and then casts it to the field's declared type. The description string is
   * used only in error messages, so it must match the field and method names for those messages to
   * make sense.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds one view at a time. Each click listener is attached to the view looked up just before
    // it, so the order of lookup, assignment and listener setup inside each block matters.
    View view;
    // The toolbar id is read from com.teldenex.R, while every other id comes from
    // com.galmevex.R.
    view = finder.findRequiredView(source, com.teldenex.R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, com.teldenex.R.id.toolbar, "field 'title'");
    // The banner is typed ConvenientBanner<String> in the activity; castView checks only the raw
    // class.
    view = finder.findRequiredView(source, R.id.banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.banner, "field 'convenientBanner'");
    // Assigns this view to a field and also gives it a click listener, as its description says.
    view = finder.findRequiredView(source, R.id.upload_img_container, "field 'upload_img_container' and method 'onClick'");
    target.upload_img_container = finder.castView(view, R.id.upload_img_container, "field 'upload_img_container'");
    // The debouncing listener from ButterKnife filters rapid repeated clicks, and doClick hands
    // the view to target.onClick. The switch in that method then takes the action for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no listener; taps on this image do nothing here.
    view = finder.findRequiredView(source, R.id.upload_img_btn, "field 'upload_img_btn'");
    target.upload_img_btn = finder.castView(view, R.id.upload_img_btn, "field 'upload_img_btn'");
    view = finder.findRequiredView(source, R.id.goods_name_text, "field 'goods_name_text'");
    target.goods_name_text = finder.castView(view, R.id.goods_name_text, "field 'goods_name_text'");
    view = finder.findRequiredView(source, R.id.category_layout, "field 'category_layout' and method 'onClick'");
    target.category_layout = finder.castView(view, R.id.category_layout, "field 'category_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_name, "field 'category_name'");
    target.category_name = finder.castView(view, R.id.category_name, "field 'category_name'");
    view = finder.findRequiredView(source, R.id.brand_container, "field 'brand_container' and method 'onClick'");
    target.brand_container = finder.castView(view, R.id.brand_container, "field 'brand_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_brand_code, "field 'goods_brand_code'");
    target.goods_brand_code = finder.castView(view, R.id.goods_brand_code, "field 'goods_brand_code'");
    // The id cancle_select_brand fills the field cancle_select_brand_text. Clicking it clears the
    // selected brand in the activity.
    view = finder.findRequiredView(source, R.id.cancle_select_brand, "field 'cancle_select_brand_text' and method 'onClick'");
    target.cancle_select_brand_text = finder.castView(view, R.id.cancle_select_brand, "field 'cancle_select_brand_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_brand_container, "field 'other_brand_container'");
    target.other_brand_container = finder.castView(view, R.id.other_brand_container, "field 'other_brand_container'");
    view = finder.findRequiredView(source, R.id.goods_other_brand_code, "field 'goods_other_brand_code'");
    target.goods_other_brand_code = finder.castView(view, R.id.goods_other_brand_code, "field 'goods_other_brand_code'");
    view = finder.findRequiredView(source, R.id.specification_layout, "field 'specification_layout' and method 'onClick'");
    target.specification_layout = finder.castView(view, R.id.specification_layout, "field 'specification_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.specification_tip_text, "field 'specification_tip_text'");
    target.specification_tip_text = finder.castView(view, R.id.specification_tip_text, "field 'specification_tip_text'");
    view = finder.findRequiredView(source, R.id.uniform_price_container, "field 'uniform_price_container'");
    target.uniform_price_container = finder.castView(view, R.id.uniform_price_container, "field 'uniform_price_container'");
    view = finder.findRequiredView(source, R.id.input_price_text, "field 'input_price_text'");
    target.input_price_text = finder.castView(view, R.id.input_price_text, "field 'input_price_text'");
    view = finder.findRequiredView(source, R.id.input_shipfee_text, "field 'input_shipfee_text'");
    target.input_shipfee_text = finder.castView(view, R.id.input_shipfee_text, "field 'input_shipfee_text'");
    view = finder.findRequiredView(source, R.id.sale_area_tips, "field 'sale_area_tips'");
    target.sale_area_tips = finder.castView(view, R.id.sale_area_tips, "field 'sale_area_tips'");
    // goods_unit_input is a TextView but can be clicked; the click opens the unit picker, which
    // writes its choice back into this view.
    view = finder.findRequiredView(source, R.id.goods_unit_input, "field 'goods_unit_input' and method 'onClick'");
    target.goods_unit_input = finder.castView(view, R.id.goods_unit_input, "field 'goods_unit_input'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.package_num_text, "field 'package_num_text'");
    target.package_num_text = finder.castView(view, R.id.package_num_text, "field 'package_num_text'");
    // The id resp_num fills the stock field mRespNumText, whose name does not follow the id.
    view = finder.findRequiredView(source, R.id.resp_num, "field 'mRespNumText'");
    target.mRespNumText = finder.castView(view, R.id.resp_num, "field 'mRespNumText'");
    // Another clickable text view. Its click opens the same picker for the package unit.
    view = finder.findRequiredView(source, R.id.package_unit_text, "field 'package_unit_text' and method 'onClick'");
    target.package_unit_text = finder.castView(view, R.id.package_unit_text, "field 'package_unit_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_buy_start_text, "field 'goods_buy_start_text'");
    target.goods_buy_start_text = finder.castView(view, R.id.goods_buy_start_text, "field 'goods_buy_start_text'");
    view = finder.findRequiredView(source, R.id.goods_buy_start_unit_tip, "field 'goods_buy_start_unit_tip'");
    target.goods_buy_start_unit_tip = finder.castView(view, R.id.goods_buy_start_unit_tip, "field 'goods_buy_start_unit_tip'");
    view = finder.findRequiredView(source, R.id.goods_buy_step_text, "field 'goods_buy_step_text'");
    target.goods_buy_step_text = finder.castView(view, R.id.goods_buy_step_text, "field 'goods_buy_step_text'");
    view = finder.findRequiredView(source, R.id.goods_buy_step_unit_tip, "field 'goods_buy_step_unit_tip'");
    target.goods_buy_step_unit_tip = finder.castView(view, R.id.goods_buy_step_unit_tip, "field 'goods_buy_step_unit_tip'");
    // The whole car-type row is clickable; the text field below only shows the count.
    view = finder.findRequiredView(source, R.id.suit_car_type, "field 'suit_car_type' and method 'onClick'");
    target.suit_car_type = finder.castView(view, R.id.suit_car_type, "field 'suit_car_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suit_car_type_text, "field 'suit_car_type_text'");
    target.suit_car_type_text = finder.castView(view, R.id.suit_car_type_text, "field 'suit_car_type_text'");
    view = finder.findRequiredView(source, R.id.goods_attr_container, "field 'goods_attr_container'");
    target.goods_attr_container = finder.castView(view, R.id.goods_attr_container, "field 'goods_attr_container'");
    view = finder.findRequiredView(source, R.id.banner_container, "field 'banner_container'");
    target.banner_container = finder.castView(view, R.id.banner_container, "field 'banner_container'");
    view = finder.findRequiredView(source, R.id.tv_edit_detail_tip, "field 'mTvEditDetailTip'");
    target.mTvEditDetailTip = finder.castView(view, R.id.tv_edit_detail_tip, "field 'mTvEditDetailTip'");
    // Clicking the sales area row opens the area settings screen.
    view = finder.findRequiredView(source, R.id.sales_area_container, "field 'sales_area_container' and method 'onClick'");
    target.sales_area_container = finder.castView(view, R.id.sales_area_container, "field 'sales_area_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom upload container leads to the same image and video chooser as
    // upload_img_container. The activity shows only one of the two at a time.
    view = finder.findRequiredView(source, R.id.upload_img_container_buttom, "field 'upload_img_container_buttom' and method 'onClick'");
    target.upload_img_container_buttom = finder.castView(view, R.id.upload_img_container_buttom, "field 'upload_img_container_buttom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goods_detail gets only a click listener and is never stored in a field, which is why unbind
    // has no line for it.
    view = finder.findRequiredView(source, R.id.goods_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the view references held by the activity, in the same order bind assigned them. The
   * click listeners set in bind remain on the views, so they can still call target.onClick if the
   * views receive clicks afterward.
   */
  @Override
  public void unbind(T target) {
    // Nulls each of the 33 fields; any field added to bind needs a matching line here.
    target.title = null;
    target.convenientBanner = null;
    target.upload_img_container = null;
    target.upload_img_btn = null;
    target.goods_name_text = null;
    target.category_layout = null;
    target.category_name = null;
    target.brand_container = null;
    target.goods_brand_code = null;
    target.cancle_select_brand_text = null;
    target.other_brand_container = null;
    target.goods_other_brand_code = null;
    target.specification_layout = null;
    target.specification_tip_text = null;
    target.uniform_price_container = null;
    target.input_price_text = null;
    target.input_shipfee_text = null;
    target.sale_area_tips = null;
    target.goods_unit_input = null;
    target.package_num_text = null;
    target.mRespNumText = null;
    target.package_unit_text = null;
    target.goods_buy_start_text = null;
    target.goods_buy_start_unit_tip = null;
    target.goods_buy_step_text = null;
    target.goods_buy_step_unit_tip = null;
    target.suit_car_type = null;
    target.suit_car_type_text = null;
    target.goods_attr_container = null;
    target.banner_container = null;
    target.mTvEditDetailTip = null;
    target.sales_area_container = null;
    target.upload_img_container_buttom = null;
  }
}
