/*
 * Wires MemberChooseActivity to its layout. bind looks up each view by id in source and casts it
 * into the matching field of target, and unbind clears those same fields. For the three buy
 * images, bind also attaches a click listener that forwards to target.onViewClicked. Every lookup
 * is required, so ButterKnife reports the named field when a view is missing from the inflated
 * layout. The toolbar id resolves through the imported com.teldenex R class, the rest through
 * com.galmevex.R.
 */
package com.galmevex.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class MemberChooseActivity$$ViewBinder<T extends com.galmevex.ui.activity.topic.MemberChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it keeps the uncast view, which is what
    // each listener is set on.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_member_one_price, "field 'tvMemberOnePrice'");
    target.tvMemberOnePrice = finder.castView(view, com.galmevex.R.id.tv_member_one_price, "field 'tvMemberOnePrice'");
    view = finder.findRequiredView(source, com.galmevex.R.id.img_member_one_buy, "field 'imgMemberOneBuy' and method 'onViewClicked'");
    target.imgMemberOneBuy = finder.castView(view, com.galmevex.R.id.img_member_one_buy, "field 'imgMemberOneBuy'");
    // The debouncing wrapper ignores a repeat tap until the main thread has handled the previous
    // one, so a quick double tap does not open the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_member_month_price, "field 'tvMemberMonthPrice'");
    target.tvMemberMonthPrice = finder.castView(view, com.galmevex.R.id.tv_member_month_price, "field 'tvMemberMonthPrice'");
    view = finder.findRequiredView(source, com.galmevex.R.id.img_member_month_buy, "field 'imgMemberMonthBuy' and method 'onViewClicked'");
    target.imgMemberMonthBuy = finder.castView(view, com.galmevex.R.id.img_member_month_buy, "field 'imgMemberMonthBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_member_ji_price, "field 'tvMemberJiPrice'");
    target.tvMemberJiPrice = finder.castView(view, com.galmevex.R.id.tv_member_ji_price, "field 'tvMemberJiPrice'");
    view = finder.findRequiredView(source, com.galmevex.R.id.img_member_ji_buy, "field 'imgMemberJiBuy' and method 'onViewClicked'");
    target.imgMemberJiBuy = finder.castView(view, com.galmevex.R.id.img_member_ji_buy, "field 'imgMemberJiBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_meember_content, "field 'tvMeemberContent'");
    target.tvMeemberContent = finder.castView(view, com.galmevex.R.id.tv_meember_content, "field 'tvMeemberContent'");
  }

  /**
   * Nulls each field set in bind so the activity drops its view references; any field added to
   * bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.tvMemberOnePrice = null;
    target.imgMemberOneBuy = null;
    target.tvMemberMonthPrice = null;
    target.imgMemberMonthBuy = null;
    target.tvMemberJiPrice = null;
    target.imgMemberJiBuy = null;
    target.tvMeemberContent = null;
  }
}
