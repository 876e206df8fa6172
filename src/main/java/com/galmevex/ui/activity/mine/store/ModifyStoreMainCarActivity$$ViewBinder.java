/*
 * Fills the title bar and list view fields of ModifyStoreMainCarActivity from its layout, failing
 * through findRequiredView if either id is missing, and nulls both in unbind. Unlike the brand
 * binder it wires no click handler, so the activity finds the add button itself.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;
import butterknife.ButterKnife;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollListView;

public class ModifyStoreMainCarActivity$$ViewBinder<T extends ModifyStoreMainCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mListContainer = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'"), R.id.list_container, "field 'mListContainer'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListContainer = null;
  }
}
