/*
 * Butter Knife binder for PhotoPreviewActivity. bind finds the banner, back image, delete view and
 * name view by id and stores each on the target, cast to its field type. unbind nulls the same
 * four fields.
 */
package com.galmevex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class PhotoPreviewActivity$$ViewBinder<T extends com.galmevex.ui.activity.PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only to name the field in the error raised when the view is missing
    // or of the wrong type.
    view = finder.findRequiredView(source, R.id.convenient_banner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenient_banner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img'");
    target.back_img = finder.castView(view, R.id.back_img, "field 'back_img'");
    view = finder.findRequiredView(source, R.id.delete_photo, "field 'delete_photo'");
    target.delete_photo = finder.castView(view, R.id.delete_photo, "field 'delete_photo'");
    view = finder.findRequiredView(source, R.id.img_name, "field 'img_name'");
    target.img_name = finder.castView(view, R.id.img_name, "field 'img_name'");
  }

  @Override
  public void unbind(T target) {
    target.convenientBanner = null;
    target.back_img = null;
    target.delete_photo = null;
    target.img_name = null;
  }
}
