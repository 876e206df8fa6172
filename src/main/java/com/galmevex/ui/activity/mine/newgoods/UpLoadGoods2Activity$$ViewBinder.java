/*
 * Binds the upload activity's views by id. bind looks up each required view in source, casts it
 * into the matching field of target, and gives the two upload containers and the category row a
 * debounced listener that forwards to target.onClick. unbind clears the six fields again, so
 * binding has to run before the activity reads any of them.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UpLoadGoods2Activity$$ViewBinder<T extends com.galmevex.ui.activity.mine.newgoods.UpLoadGoods2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar id comes from com.teldenex.R, matching the @Bind on title. Every view here
    // is required, so a layout without one of these ids fails when binding.
    view = finder.findRequiredView(source, com.teldenex.R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, com.teldenex.R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, com.galmevex.R.id.banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, com.galmevex.R.id.banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, com.galmevex.R.id.upload_img_container, "field 'upload_img_container' and method 'onClick'");
    target.upload_img_container = finder.castView(view, com.galmevex.R.id.upload_img_container, "field 'upload_img_container'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap opens
    // the photo picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.goods_name_text, "field 'goods_name_text'");
    target.goods_name_text = finder.castView(view, com.galmevex.R.id.goods_name_text, "field 'goods_name_text'");
    view = finder.findRequiredView(source, com.galmevex.R.id.category_name, "field 'category_name'");
    target.category_name = finder.castView(view, com.galmevex.R.id.category_name, "field 'category_name'");
    view = finder.findRequiredView(source, com.galmevex.R.id.upload_img_container_buttom, "field 'upload_img_container_buttom' and method 'onClick'");
    target.upload_img_container_buttom = finder.castView(view, com.galmevex.R.id.upload_img_container_buttom, "field 'upload_img_container_buttom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // category_layout has no field and is looked up only to attach the click forwarder, yet it is
    // still required in the layout.
    view = finder.findRequiredView(source, com.galmevex.R.id.category_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on their views and still hold target
    // through the anonymous classes.
    target.title = null;
    target.convenientBanner = null;
    target.upload_img_container = null;
    target.goods_name_text = null;
    target.category_name = null;
    target.upload_img_container_buttom = null;
  }
}
