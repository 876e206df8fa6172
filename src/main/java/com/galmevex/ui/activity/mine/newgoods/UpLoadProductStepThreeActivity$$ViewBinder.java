/*
 * Wires UpLoadProductStepThreeActivity to its layout: bind assigns the title bar and list view
 * from required views and sends add_btn clicks to onViewClicked, while unbind only nulls the two
 * fields and leaves the click listener in place.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.view.View;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.galmevex.R;

public class UpLoadProductStepThreeActivity$$ViewBinder<T extends UpLoadProductStepThreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
  }
}
