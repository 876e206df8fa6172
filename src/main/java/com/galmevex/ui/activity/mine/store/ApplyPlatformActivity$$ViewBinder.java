/*
 * Binds ApplyPlatformActivity's title bar and its two text views by id through ButterKnife's
 * finder, and clears the same three fields on unbind. findRequiredView throws when a view is
 * missing from the layout and names the field in its message; castView then casts the found view
 * to the field's type.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class ApplyPlatformActivity$$ViewBinder<T extends ApplyPlatformActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mShopNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.shop_name_text, "field 'mShopNameText'"), R.id.shop_name_text, "field 'mShopNameText'");
    target.mFeeStatusText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee_status_text, "field 'mFeeStatusText'"), R.id.fee_status_text, "field 'mFeeStatusText'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mShopNameText = null;
    target.mFeeStatusText = null;
  }
}
