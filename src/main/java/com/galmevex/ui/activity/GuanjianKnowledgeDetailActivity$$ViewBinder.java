/*
 * Fills GuanjianKnowledgeDetailActivity's four @Bind fields and clears them on unbind. It matches
 * AboutUsActivity's binder because both pages use the same layout. bind looks up each view by id
 * and casts it to the field type, failing with the quoted field description if an id is absent.
 * unbind sets every field back to null.
 */
package com.galmevex.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

public class GuanjianKnowledgeDetailActivity$$ViewBinder<T extends GuanjianKnowledgeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_content, "field 'web_content'");
    target.web_content = finder.castView(view, R.id.web_content, "field 'web_content'");
    view = finder.findRequiredView(source, R.id.h_progress, "field 'h_progress'");
    target.h_progress = finder.castView(view, R.id.h_progress, "field 'h_progress'");
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'mHeadLeftText'");
    target.mHeadLeftText = finder.castView(view, R.id.head_left_text, "field 'mHeadLeftText'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
  }

  /**
   * Clears exactly the fields bind set, so the activity stops holding the views.
   */
  @Override
  public void unbind(T target) {
    target.web_content = null;
    target.h_progress = null;
    target.mHeadLeftText = null;
    target.mHeaderTitle = null;
  }
}
