/*
 * Binds BrandSearchActivity's title bar and list view by id into their fields in bind and nulls
 * both in unbind, with no listeners attached.
 */
package com.galmevex.ui.activity.mine.newgoods;

import butterknife.ButterKnife;
import com.galmevex.R;

public class BrandSearchActivity$$ViewBinder<T extends BrandSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
  }
}
