/*
 * Connects CreateAddressActivity's annotated fields and save button to views in its layout. bind
 * looks up each required view by id, casts it to the field's type and stores it, then routes
 * save_btn clicks to onViewClicked through a debouncing listener. unbind clears the same six
 * fields.
 */
package com.galmevex.ui.activity.mine;

import android.view.View;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.galmevex.R;

public class CreateAddressActivity$$ViewBinder<T extends CreateAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mConsignee = finder.castView(finder.findRequiredView(source, R.id.consignee_text, "field 'mConsignee'"), R.id.consignee_text, "field 'mConsignee'");
    target.mMobile = finder.castView(finder.findRequiredView(source, R.id.mobile_text, "field 'mMobile'"), R.id.mobile_text, "field 'mMobile'");
    target.mArea = finder.castView(finder.findRequiredView(source, R.id.area_text, "field 'mArea'"), R.id.area_text, "field 'mArea'");
    target.mAddress = finder.castView(finder.findRequiredView(source, R.id.address_text, "field 'mAddress'"), R.id.address_text, "field 'mAddress'");
    target.mDefaultCheck = finder.castView(finder.findRequiredView(source, R.id.default_check, "field 'mDefaultCheck'"), R.id.default_check, "field 'mDefaultCheck'");
    // Only the save button gets a listener; DebouncingOnClickListener ignores further clicks until
    // the main thread re-enables it, so a fast double tap reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mConsignee = null;
    target.mMobile = null;
    target.mArea = null;
    target.mAddress = null;
    target.mDefaultCheck = null;
  }
}
