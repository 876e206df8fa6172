/*
 * Wires RegisterActivity's six annotated views to views found in the inflated layout and releases
 * them again. bind fetches each view by its com.galmevex.R id with findRequiredView and casts it
 * to the field's declared type with castView. The quoted text names the field in the message used
 * when a lookup or cast fails. unbind sets the same six fields back to null, which is what the
 * activity's countdown handler checks before it touches the verification-code view.
 */
package com.galmevex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class RegisterActivity$$ViewBinder<T extends com.galmevex.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_activity_btn, "field 'register_activity_btn'");
    target.register_activity_btn = finder.castView(view, R.id.register_activity_btn, "field 'register_activity_btn'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.verify_code_image, "field 'verify_code_image'");
    target.verify_code_image = finder.castView(view, R.id.verify_code_image, "field 'verify_code_image'");
    view = finder.findRequiredView(source, R.id.user_mobile_text, "field 'user_mobile_text'");
    target.user_mobile_text = finder.castView(view, R.id.user_mobile_text, "field 'user_mobile_text'");
    view = finder.findRequiredView(source, R.id.user_password_text, "field 'user_password_text'");
    target.user_password_text = finder.castView(view, R.id.user_password_text, "field 'user_password_text'");
    view = finder.findRequiredView(source, R.id.verify_code_text, "field 'verify_code_text'");
    target.verify_code_text = finder.castView(view, R.id.verify_code_text, "field 'verify_code_text'");
  }

  /**
   * Nulls every field that bind set, in the same order, so none of them keeps a view after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.register_activity_btn = null;
    target.title = null;
    target.verify_code_image = null;
    target.user_mobile_text = null;
    target.user_password_text = null;
    target.verify_code_text = null;
  }
}
