/*
 * Binds the integral-usage screen. bind finds each required view by id in the source and casts it
 * into the activity's field, and the next button gets a debounced listener that calls the
 * no-argument onViewClicked. unbind nulls the same five view fields that bind filled.
 */
package com.galmevex.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class OrderUseIntegralActivity$$ViewBinder<T extends OrderUseIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // castView converts the view to the field's declared type, so the view with this id must be a
    // FaunaEditText or binding fails.
    view = finder.findRequiredView(source, com.galmevex.R.id.integral_text, "field 'mIntegralText'");
    target.mIntegralText = finder.castView(view, com.galmevex.R.id.integral_text, "field 'mIntegralText'");
    view = finder.findRequiredView(source, com.galmevex.R.id.rule_text, "field 'mRuleText'");
    target.mRuleText = finder.castView(view, com.galmevex.R.id.rule_text, "field 'mRuleText'");
    view = finder.findRequiredView(source, com.galmevex.R.id.shop_text, "field 'mShopText'");
    target.mShopText = finder.castView(view, com.galmevex.R.id.shop_text, "field 'mShopText'");
    view = finder.findRequiredView(source, com.galmevex.R.id.integral_num, "field 'mIntegralNum'");
    target.mIntegralNum = finder.castView(view, com.galmevex.R.id.integral_num, "field 'mIntegralNum'");
    view = finder.findRequiredView(source, com.galmevex.R.id.btn_next, "method 'onViewClicked'");
    // A quick double tap on next reaches onViewClicked only once, so the result is set and finish
    // is called once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mIntegralText = null;
    target.mRuleText = null;
    target.mShopText = null;
    target.mIntegralNum = null;
  }
}
