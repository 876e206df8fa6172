/*
 * Binds CustomSpecificationActivity's title bar, spec name field and spec image by id in bind, and
 * clears the same three fields in unbind; the image's click listener is set by the activity
 * itself.
 */
package com.galmevex.ui.activity.mine.newgoods;

import butterknife.ButterKnife;
import com.galmevex.R;

public class CustomSpecificationActivity$$ViewBinder<T extends CustomSpecificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mSpecNameText = finder.castView(finder.findRequiredView(source, R.id.spec_name_text, "field 'mSpecNameText'"), R.id.spec_name_text, "field 'mSpecNameText'");
    target.mSpecImg = finder.castView(finder.findRequiredView(source, R.id.spec_img, "field 'mSpecImg'"), R.id.spec_img, "field 'mSpecImg'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mSpecNameText = null;
    target.mSpecImg = null;
  }
}
