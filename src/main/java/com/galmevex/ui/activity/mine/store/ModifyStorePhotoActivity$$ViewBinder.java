/*
 * Binds the title bar and photo container of ModifyStorePhotoActivity. It routes clicks on both
 * the add-photo and the save buttons to the single onViewClicked(View), passing the clicked view
 * so the activity can switch on its id. DebouncingOnClickListener drops clicks that arrive in
 * quick succession, so a fast double tap on save does not start a second request. unbind clears
 * only the two fields.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class ModifyStorePhotoActivity$$ViewBinder<T extends ModifyStorePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mPhotoContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.photo_container, "field 'mPhotoContainer'"), R.id.photo_container, "field 'mPhotoContainer'");
    view = (View) finder.findRequiredView(source, R.id.add_photo_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view is reused for the second button. The first listener is already attached, so overwriting
    // the variable loses nothing.
    view = (View) finder.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPhotoContainer = null;
  }
}
