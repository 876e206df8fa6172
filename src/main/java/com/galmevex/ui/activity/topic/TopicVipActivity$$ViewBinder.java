/*
 * Connects TopicVipActivity's nine view fields to the inflated layout and routes taps on its two
 * buy views to onViewClicked. bind looks up each id in the source, casts the view to the field's
 * declared type and stores it. unbind drops those field references again. bind must run before the
 * activity touches any of these fields, and after unbind they are null.
 */
package com.galmevex.ui.activity.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class TopicVipActivity$$ViewBinder<T extends TopicVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error whose message carries the quoted description when the
    // id is absent. A layout missing any of these views therefore stops binding instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_mouth_status, "field 'mVipMouthStatus'");
    target.mVipMouthStatus = finder.castView(view, com.galmevex.R.id.vip_mouth_status, "field 'mVipMouthStatus'");
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_price_mouth, "field 'mVipPriceMouth'");
    target.mVipPriceMouth = finder.castView(view, com.galmevex.R.id.vip_price_mouth, "field 'mVipPriceMouth'");
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_expire_time_mouth, "field 'mVipExpireTimeMouth'");
    target.mVipExpireTimeMouth = finder.castView(view, com.galmevex.R.id.vip_expire_time_mouth, "field 'mVipExpireTimeMouth'");
    // The description names both the field and the method because this one view serves both roles.
    // The cast below stores the view, and the listener is attached to the same view object.
    view = finder.findRequiredView(source, com.galmevex.R.id.bug_vip_mouth, "field 'mBuyVipMouth' and method 'onViewClicked'");
    target.mBuyVipMouth = finder.castView(view, com.galmevex.R.id.bug_vip_mouth, "field 'mBuyVipMouth'");
    // DebouncingOnClickListener swallows a tap that arrives before the previous one has been
    // handled. This keeps a quick double tap from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_season_status, "field 'mVipSeasonStatus'");
    target.mVipSeasonStatus = finder.castView(view, com.galmevex.R.id.vip_season_status, "field 'mVipSeasonStatus'");
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_price_season, "field 'mVipPriceSeason'");
    target.mVipPriceSeason = finder.castView(view, com.galmevex.R.id.vip_price_season, "field 'mVipPriceSeason'");
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_expire_time_season, "field 'mVipExpireTimeSeason'");
    target.mVipExpireTimeSeason = finder.castView(view, com.galmevex.R.id.vip_expire_time_season, "field 'mVipExpireTimeSeason'");
    view = finder.findRequiredView(source, com.galmevex.R.id.vip_buy_season, "field 'mVipBuySeason' and method 'onViewClicked'");
    target.mVipBuySeason = finder.castView(view, com.galmevex.R.id.vip_buy_season, "field 'mVipBuySeason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, releasing the activity's references to the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mVipMouthStatus = null;
    target.mVipPriceMouth = null;
    target.mVipExpireTimeMouth = null;
    target.mBuyVipMouth = null;
    target.mVipSeasonStatus = null;
    target.mVipPriceSeason = null;
    target.mVipExpireTimeSeason = null;
    target.mVipBuySeason = null;
  }
}
