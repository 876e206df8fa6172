/*
 * Generated ButterKnife binder that looks up each required view of UnSalableActivity in its layout
 * and assigns it to the matching field, then clears those fields again in unbind.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class UnSalableActivity$$ViewBinder<T extends UnSalableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing from the layout,
   * and castView converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    target.vip_common_title_bar = finder.castView(view, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.id_recyclerview, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_unsale, "field 'tv_unsale'");
    target.tv_unsale = finder.castView(view, R.id.tv_unsale, "field 'tv_unsale'");
    view = finder.findRequiredView(source, R.id.tv_mounth_select, "field 'tv_mounth_select'");
    target.tv_mounth_select = finder.castView(view, R.id.tv_mounth_select, "field 'tv_mounth_select'");
    // The refresh id comes from com.teldenex.R, matching the activity's @Bind.
    view = finder.findRequiredView(source, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.teldenex.R.id.refresh, "field 'refreshLayout'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.vip_common_title_bar = null;
    target.recycler_view = null;
    target.tv_unsale = null;
    target.tv_mounth_select = null;
    target.refreshLayout = null;
  }
}
