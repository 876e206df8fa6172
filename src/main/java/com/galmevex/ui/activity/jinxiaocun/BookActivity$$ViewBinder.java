/*
 * Binds BookActivity's toolbar, contact list, guide text and content layout to its fields. The
 * guide text and the content layout also get click listeners that forward to `onViewClicked`,
 * which chooses what to do by view id. `unbind` nulls the four fields but leaves those listeners
 * on the views.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;

/**
 * Binds BookActivity. The toolbar id comes from com.teldenex.R and the rest from
 * com.galmevex.R, matching the activity's annotations.
 */
public class BookActivity$$ViewBinder<T extends BookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.galmevex.R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, com.galmevex.R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, com.galmevex.R.id.tv_book_guide, "field 'tvBookGuide' and method 'onViewClicked'");
    target.tvBookGuide = finder.castView(view, com.galmevex.R.id.tv_book_guide, "field 'tvBookGuide'");
    // ButterKnife's debouncing listener ignores a further click until the current one has been
    // handled, which blocks double taps from starting two imports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
    target.llContent = finder.castView(view, com.galmevex.R.id.ll_content, "field 'llContent'");
    // This forwards to the same method as the guide text; the two clicks are told apart only by
    // the id of the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here. The click listeners set in `bind` stay attached.
    target.toolbar = null;
    target.recyclerview = null;
    target.tvBookGuide = null;
    target.llContent = null;
  }
}
