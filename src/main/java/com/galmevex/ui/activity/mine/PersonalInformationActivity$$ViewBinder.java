/*
 * Binds PersonalInformationActivity's title bar, avatar image, and name and mobile text views by
 * id in bind, and nulls the same four fields in unbind; it sets no listeners.
 */
package com.galmevex.ui.activity.mine;

import butterknife.ButterKnife;
import com.galmevex.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // the field null.
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mUserHead = finder.castView(finder.findRequiredView(source, R.id.iv_user_head, "field 'mUserHead'"), R.id.iv_user_head, "field 'mUserHead'");
    target.mUserName = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'"), R.id.tv_user_name, "field 'mUserName'");
    target.mUserMobile = finder.castView(finder.findRequiredView(source, R.id.tv_user_mobile, "field 'mUserMobile'"), R.id.tv_user_mobile, "field 'mUserMobile'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mUserHead = null;
    target.mUserName = null;
    target.mUserMobile = null;
  }
}
