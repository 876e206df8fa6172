/*
 * Binds ChooseCityActivity's toolbar and city list view by id and clears both fields in unbind.
 * The toolbar id comes from a different R class than the list's, and each lookup throws if its
 * view is absent.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.teldenex.R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, com.teldenex.R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.choose_city_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.choose_city_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
  }
}
