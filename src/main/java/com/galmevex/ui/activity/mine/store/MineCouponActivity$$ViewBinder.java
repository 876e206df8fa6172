/*
 * Assigns MineCouponActivity's title bar and list view from the layout through required lookups
 * and casts, and nulls both on unbind. A missing view makes bind throw, with the field named in
 * the message.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;
import android.widget.ListView;
import butterknife.ButterKnife;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class MineCouponActivity$$ViewBinder<T extends MineCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
  }
}
