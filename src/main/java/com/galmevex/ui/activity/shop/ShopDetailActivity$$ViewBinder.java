/*
 * Connects ShopDetailActivity's layout views to its fields and click handler through ButterKnife.
 * bind looks up each view by id in the source and casts it into the matching field. It routes
 * clicks on five views (call, collect text, classify, description, collect layout) to the single
 * onViewClick method, which tells them apart by view id. unbind clears the six fields again.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and the quoted text names the
   * field or method for that error. castView assigns to the declared field type, so each view in
   * the layout must match its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_store_img, "field 'mCollectedIv'");
    target.mCollectedIv = finder.castView(view, R.id.collection_store_img, "field 'mCollectedIv'");
    view = finder.findRequiredView(source, R.id.collection_store_text, "field 'mCollectedTv'");
    target.mCollectedTv = finder.castView(view, R.id.collection_store_text, "field 'mCollectedTv'");
    view = finder.findRequiredView(source, R.id.img_shop_vip, "field 'mShopVipIcon'");
    target.mShopVipIcon = finder.castView(view, R.id.img_shop_vip, "field 'mShopVipIcon'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tv_shop_name, "field 'mTvShopName'");
    // This view is both stored in a field and given a click listener, so the local variable is
    // used for the listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tv_shop_call, "field 'mTvShopCall' and method 'onViewClick'");
    target.mTvShopCall = finder.castView(view, R.id.tv_shop_call, "field 'mTvShopCall'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_collect, "field 'tv_shop_collect' and method 'onViewClick'");
    target.tv_shop_collect = finder.castView(view, R.id.tv_shop_collect, "field 'tv_shop_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    // These three views get only a listener, and no field keeps them.
    view = finder.findRequiredView(source, R.id.goods_classify, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.store_description, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_store_layout, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Only the six fields are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mCollectedIv = null;
    target.mCollectedTv = null;
    target.mShopVipIcon = null;
    target.mTvShopName = null;
    target.mTvShopCall = null;
    target.tv_shop_collect = null;
  }
}
