/*
 * Connects the thirteen view fields of CustomManangerActivity to views in the bound source and
 * clears them again. bind finds each id as a required view and casts it to the field's type.
 * unbind sets the same thirteen fields to null, so the activity keeps no references to them after
 * unbinding. The activity calls ButterKnife.bind itself in onCreate, after setting its layout, so
 * every id below must exist in that layout.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

/**
 * The type parameter lets the same binder serve CustomManangerActivity or any subclass of it. The
 * finder call order follows the order of the field list and has no effect on the result.
 */
public class CustomManangerActivity$$ViewBinder<T extends CustomManangerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field the finder looks up a required view by id and then casts it to the declared
   * type. The quoted string only labels the field when the view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_left, "field 'iv_head_left'");
    target.iv_head_left = finder.castView(view, R.id.iv_head_left, "field 'iv_head_left'");
    view = finder.findRequiredView(source, R.id.header_cartary, "field 'header_cartary'");
    target.header_cartary = finder.castView(view, R.id.header_cartary, "field 'header_cartary'");
    view = finder.findRequiredView(source, R.id.head_right_text_layout, "field 'head_right_text_layout'");
    target.head_right_text_layout = finder.castView(view, R.id.head_right_text_layout, "field 'head_right_text_layout'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.edt_search, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'id_recyclerview'");
    target.id_recyclerview = finder.castView(view, R.id.id_recyclerview, "field 'id_recyclerview'");
    view = finder.findRequiredView(source, R.id.classfiy_arrow, "field 'classfiy_arrow'");
    target.classfiy_arrow = finder.castView(view, R.id.classfiy_arrow, "field 'classfiy_arrow'");
    view = finder.findRequiredView(source, R.id.catory, "field 'catory'");
    target.catory = finder.castView(view, R.id.catory, "field 'catory'");
    view = finder.findRequiredView(source, R.id.msg_layout, "field 'msg_layout'");
    target.msg_layout = finder.castView(view, R.id.msg_layout, "field 'msg_layout'");
    view = finder.findRequiredView(source, R.id.setting_img, "field 'setting_img'");
    target.setting_img = finder.castView(view, R.id.setting_img, "field 'setting_img'");
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'head_right_text'");
    target.head_right_text = finder.castView(view, R.id.head_right_text, "field 'head_right_text'");
    view = finder.findRequiredView(source, R.id.custom_num, "field 'custom_num'");
    target.custom_num = finder.castView(view, R.id.custom_num, "field 'custom_num'");
    // The refresh id comes from com.teldenex.R, not from the app's own R class, so the layout must
    // include a view carrying that id.
    view = finder.findRequiredView(source, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    // searchEditText is cast to the SearchEditText type declared in the activity. A plain EditText
    // carrying this id would fail the cast.
    view = finder.findRequiredView(source, R.id.activity_main_input_edittext, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.activity_main_input_edittext, "field 'searchEditText'");
  }

  /**
   * Nulls exactly the thirteen fields that bind sets. Any field added to bind needs a matching
   * line here, or the activity keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.iv_head_left = null;
    target.header_cartary = null;
    target.head_right_text_layout = null;
    target.edt_search = null;
    target.id_recyclerview = null;
    target.classfiy_arrow = null;
    target.catory = null;
    target.msg_layout = null;
    target.setting_img = null;
    target.head_right_text = null;
    target.custom_num = null;
    target.refreshLayout = null;
    target.searchEditText = null;
  }
}
