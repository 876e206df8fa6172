/*
 * Binds the views of a BillHistoryActivity. For each required view, `bind` looks it up in `source`
 * by id, casts it to the field's declared type and stores it on the target. `unbind` clears the
 * same seven fields. The quoted field name passed with each id is the text ButterKnife reports
 * when a required view is missing.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class BillHistoryActivity$$ViewBinder<T extends BillHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is assigned to its field right
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    target.vip_common_title_bar = finder.castView(view, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    // The field `edt_search` is bound to the id `activity_main_input_edittext`, so the field name
    // and the layout id differ here.
    view = finder.findRequiredView(source, R.id.activity_main_input_edittext, "field 'edt_search'");
    target.edt_search = finder.castView(view, R.id.activity_main_input_edittext, "field 'edt_search'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'id_recyclerview'");
    target.id_recyclerview = finder.castView(view, R.id.id_recyclerview, "field 'id_recyclerview'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.mouth, "field 'mouth'");
    target.mouth = finder.castView(view, R.id.mouth, "field 'mouth'");
    view = finder.findRequiredView(source, R.id.zhifu_style, "field 'zhifu_style'");
    target.zhifu_style = finder.castView(view, R.id.zhifu_style, "field 'zhifu_style'");
    // This id comes from com.teldenex.R, not com.galmevex.R. It must stay the same as the one
    // in the field's @Bind annotation.
    view = finder.findRequiredView(source, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.teldenex.R.id.refresh, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the views. Any use of these fields
    // after `unbind` would throw a NullPointerException.
    target.vip_common_title_bar = null;
    target.edt_search = null;
    target.id_recyclerview = null;
    target.year = null;
    target.mouth = null;
    target.zhifu_style = null;
    target.refreshLayout = null;
  }
}
