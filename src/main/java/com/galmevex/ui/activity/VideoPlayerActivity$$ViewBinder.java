/*
 * Butter Knife binder for VideoPlayerActivity. It stores the video view and delete button on the
 * target and sends clicks on both the delete and back buttons to onViewClicked through debouncing
 * listeners. unbind clears only the two fields.
 */
package com.galmevex.ui.activity;

import android.view.View;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;
import com.galmevex.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn' and method 'onViewClicked'");
    target.mDeleteBtn = finder.castView(view, R.id.delete_btn, "field 'mDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up only to attach the click handler. No field holds it, which is
    // why unbind does not clear it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.mDeleteBtn = null;
  }
}
