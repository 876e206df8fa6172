/*
 * Connects ModifyStoreAddressActivity to its layout: bind fills the title bar, area text and
 * address field from required views, and routes clicks on area_layout and save_btn to the same
 * onViewClicked method, which tells them apart by view id. unbind clears the three fields but
 * leaves both click listeners attached.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class ModifyStoreAddressActivity$$ViewBinder<T extends ModifyStoreAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mAreaText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area_text, "field 'mAreaText'"), R.id.area_text, "field 'mAreaText'");
    target.mAddressText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'mAddressText'"), R.id.address_text, "field 'mAddressText'");
    // The local view is reused for each listener. Each click passes through a debouncing listener
    // that drops a repeat click arriving before the previous one has finished.
    view = (View) finder.findRequiredView(source, R.id.area_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mAreaText = null;
    target.mAddressText = null;
  }
}
