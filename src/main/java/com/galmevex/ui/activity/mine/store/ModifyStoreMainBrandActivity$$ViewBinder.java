/*
 * Binds the title bar and list view of ModifyStoreMainBrandActivity from its layout and sends taps
 * on the add button to the activity's no-argument onViewClicked through a debouncing listener.
 * findRequiredView fails with the quoted field or method text if an id is missing from the layout.
 * unbind nulls the two fields again.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollListView;

public class ModifyStoreMainBrandActivity$$ViewBinder<T extends ModifyStoreMainBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mListContainer = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'"), R.id.list_container, "field 'mListContainer'");
    View view;
    // The add button is looked up only to attach its listener, so no field keeps it and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.add_car_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListContainer = null;
  }
}
