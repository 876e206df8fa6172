/*
 * Wires LogisticalActivity's four annotated view fields to views found by id in the inflated
 * layout, and clears them again. bind looks up each view by its resource id and stores it in the
 * matching field. The toolbar id comes from com.galmevex.R and the other three come from
 * com.teldenex.R, matching the activity's @Bind ids. unbind nulls the same four fields.
 */
package com.galmevex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class LogisticalActivity$$ViewBinder<T extends com.galmevex.ui.activity.LogisticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView/castView pair fetches one view and casts it to the field's declared
    // type; the quoted string only names the field in the failure message.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.title, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.teldenex.R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, com.teldenex.R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, com.teldenex.R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, com.teldenex.R.id.fab, "field 'fab'");
  }

  /**
   * Drops the view references so that code running after unbinding sees null rather than views
   * from a torn-down layout.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mPtrFrameLayout = null;
    target.fab = null;
  }
}
