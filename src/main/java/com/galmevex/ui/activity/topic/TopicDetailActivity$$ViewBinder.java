/*
 * Connects the views of a TopicDetailActivity to its annotated fields and later releases them.
 * bind looks up each id in the given source, casts the found view to the field's declared type and
 * stores it on the target. unbind sets the same twelve fields back to null. The fields are only
 * usable between bind and unbind, which is why the activity calls ButterKnife.bind right after
 * setContentView.
 */
package com.galmevex.ui.activity.topic;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, since it only
 * writes fields declared on the activity.
 */
public class TopicDetailActivity$$ViewBinder<T extends com.galmevex.ui.activity.topic.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id stops binding with an error whose text names the field,
   * such as "field 'title'". source is the object searched for views, here the activity passed to
   * ButterKnife.bind.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar and refresh ids come from com.teldenex.R and the rest from com.galmevex.R,
    // matching the annotations.
    view = finder.findRequiredView(source, com.teldenex.R.id.toolbar, "field 'title'");
    target.title = finder.castView(view, com.teldenex.R.id.toolbar, "field 'title'");
    view = finder.findRequiredView(source, com.galmevex.R.id.listView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, com.galmevex.R.id.listView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, com.galmevex.R.id.eva_topic_layout, "field 'eva_topic_layout'");
    target.eva_topic_layout = finder.castView(view, com.galmevex.R.id.eva_topic_layout, "field 'eva_topic_layout'");
    view = finder.findRequiredView(source, com.galmevex.R.id.collection_topic_layout, "field 'collection_topic_layout'");
    target.collection_topic_layout = finder.castView(view, com.galmevex.R.id.collection_topic_layout, "field 'collection_topic_layout'");
    view = finder.findRequiredView(source, com.galmevex.R.id.share_topic_layout, "field 'share_topic_layout'");
    target.share_topic_layout = finder.castView(view, com.galmevex.R.id.share_topic_layout, "field 'share_topic_layout'");
    view = finder.findRequiredView(source, com.galmevex.R.id.input_container, "field 'input_container'");
    target.input_container = finder.castView(view, com.galmevex.R.id.input_container, "field 'input_container'");
    view = finder.findRequiredView(source, com.galmevex.R.id.bottom_container, "field 'bottom_container'");
    target.bottom_container = finder.castView(view, com.galmevex.R.id.bottom_container, "field 'bottom_container'");
    view = finder.findRequiredView(source, com.galmevex.R.id.repply_et, "field 'repply_et'");
    target.repply_et = finder.castView(view, com.galmevex.R.id.repply_et, "field 'repply_et'");
    // The layout's container id is stored as activityRootView, the view whose size changes the
    // activity watches to notice the keyboard closing.
    view = finder.findRequiredView(source, com.galmevex.R.id.container, "field 'activityRootView'");
    target.activityRootView = finder.castView(view, com.galmevex.R.id.container, "field 'activityRootView'");
    view = finder.findRequiredView(source, com.galmevex.R.id.send_msg, "field 'send_msg'");
    target.send_msg = finder.castView(view, com.galmevex.R.id.send_msg, "field 'send_msg'");
    view = finder.findRequiredView(source, com.galmevex.R.id.collection_topic_img, "field 'collection_topic_img'");
    target.collection_topic_img = finder.castView(view, com.galmevex.R.id.collection_topic_img, "field 'collection_topic_img'");
    view = finder.findRequiredView(source, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.teldenex.R.id.refresh, "field 'refreshLayout'");
  }

  /**
   * Clears references in the same order bind set them, so the target no longer holds the views;
   * the views themselves are not detached or otherwise touched.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
    target.eva_topic_layout = null;
    target.collection_topic_layout = null;
    target.share_topic_layout = null;
    target.input_container = null;
    target.bottom_container = null;
    target.repply_et = null;
    target.activityRootView = null;
    target.send_msg = null;
    target.collection_topic_img = null;
    target.refreshLayout = null;
  }
}
