/*
 * Butter Knife binder that finds the toolbar and the fragment container frame by id, casts them
 * into the activity's fields, and nulls both fields again in unbind.
 */
package com.galmevex.ui.activity.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.teldenex.R;

public class ShopHotGoodsActivity$$ViewBinder<T extends ShopHotGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // findRequiredView fails if the id is absent, so the layout must contain this container.
    view = finder.findRequiredView(source, com.galmevex.R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFragmentContainer = finder.castView(view, com.galmevex.R.id.fragment_container, "field 'mFragmentContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mFragmentContainer = null;
  }
}
