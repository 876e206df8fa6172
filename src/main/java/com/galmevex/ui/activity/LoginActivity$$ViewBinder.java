/*
 * Butter Knife view binder for LoginActivity. bind looks up each of the login screen's eight views
 * by id in source and stores it on the target, cast to the field's type. unbind clears the same
 * eight fields so the activity no longer holds the views.
 */
package com.galmevex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class LoginActivity$$ViewBinder<T extends com.galmevex.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view has the id, and the quoted text names the field in the
    // message. Here the ico_back id fills the ic_back field.
    view = finder.findRequiredView(source, R.id.ico_back, "field 'ic_back'");
    target.ic_back = finder.castView(view, R.id.ico_back, "field 'ic_back'");
    view = finder.findRequiredView(source, R.id.user_name_text, "field 'user_name_text'");
    target.user_name_text = finder.castView(view, R.id.user_name_text, "field 'user_name_text'");
    view = finder.findRequiredView(source, R.id.user_password_text, "field 'user_password_text'");
    target.user_password_text = finder.castView(view, R.id.user_password_text, "field 'user_password_text'");
    view = finder.findRequiredView(source, R.id.find_password_text, "field 'find_password_text'");
    target.find_password_text = finder.castView(view, R.id.find_password_text, "field 'find_password_text'");
    view = finder.findRequiredView(source, R.id.login_activity_btn, "field 'login_activity_btn'");
    target.login_activity_btn = finder.castView(view, R.id.login_activity_btn, "field 'login_activity_btn'");
    view = finder.findRequiredView(source, R.id.verify_code_login, "field 'verify_code_login'");
    target.verify_code_login = finder.castView(view, R.id.verify_code_login, "field 'verify_code_login'");
    view = finder.findRequiredView(source, R.id.register_text, "field 'register_text'");
    target.register_text = finder.castView(view, R.id.register_text, "field 'register_text'");
    // The login_bg view is stored in mLoginIvbg; castView fails, naming that field, when the view
    // is not of the field's type.
    view = finder.findRequiredView(source, R.id.login_bg, "field 'mLoginIvbg'");
    target.mLoginIvbg = finder.castView(view, R.id.login_bg, "field 'mLoginIvbg'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind fills is set back to null here, so a field added to bind must also be
    // cleared here.
    target.ic_back = null;
    target.user_name_text = null;
    target.user_password_text = null;
    target.find_password_text = null;
    target.login_activity_btn = null;
    target.verify_code_login = null;
    target.register_text = null;
    target.mLoginIvbg = null;
  }
}
