/*
 * Binds TopicManagementActivity's title bar, swipe refresh layout and recycler view by id and
 * casts each to its field's type; unbind nulls the same three fields, and no listeners are set.
 */
package com.galmevex.ui.activity.mine;

import butterknife.ButterKnife;
import com.galmevex.R;

public class TopicManagementActivity$$ViewBinder<T extends TopicManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'"), R.id.refresh, "field 'mRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
