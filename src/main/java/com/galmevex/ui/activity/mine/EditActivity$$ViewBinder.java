/*
 * Connects EditActivity to its layout. bind stores the title bar, text field and delete icon in
 * the activity's fields. It sends taps on the delete icon and the submit button to onViewClicked,
 * each through a debouncing listener. unbind clears the three fields.
 */
package com.galmevex.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class EditActivity$$ViewBinder<T extends EditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitlebar = finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'"), R.id.titlebar, "field 'mTitlebar'");
    target.mEditMsg = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.edit_msg, "field 'mEditMsg'"), com.galmevex.R.id.edit_msg, "field 'mEditMsg'");
    View view;
    // One lookup serves both the mEditDeleteImg field and its click listener, so the description
    // names both uses in the error raised if the view is missing.
    view = finder.findRequiredView(source, com.galmevex.R.id.edit_delete_img, "field 'mEditDeleteImg' and method 'onViewClicked'");
    target.mEditDeleteImg = finder.castView(view, com.galmevex.R.id.edit_delete_img, "field 'mEditDeleteImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.edit_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mEditMsg = null;
    target.mEditDeleteImg = null;
  }
}
