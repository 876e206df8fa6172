/*
 * Binds a TopicImgAdapter.ViewHolder for ButterKnife. bind finds the required img and img_thumb
 * views in the source and casts them into the holder's fields, and unbind clears both fields to
 * null.
 */
package com.galmevex.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class TopicImgAdapter$ViewHolder$$ViewBinder<T extends com.galmevex.ui.adapter.TopicImgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_thumb, "field 'img_thumb'");
    target.img_thumb = finder.castView(view, R.id.img_thumb, "field 'img_thumb'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.img_thumb = null;
  }
}
