/*
 * Binds the nine view fields of CreateTopicActivity to views found by id in the screen's layout,
 * and clears them again. bind looks each one up with findRequiredView, casts it with castView to
 * the field's declared type, and writes it straight into the target's package-visible field.
 * unbind sets every field it bound back to null, so the activity keeps no view references
 * afterwards.
 */
package com.galmevex.ui.activity.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.NoScrollGridView;

/**
 * The type parameter lets the same binder serve CreateTopicActivity or any subclass of it, because
 * it only touches fields declared on CreateTopicActivity.
 */
public class CreateTopicActivity$$ViewBinder<T extends com.galmevex.ui.activity.topic.CreateTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every field: each lookup overwrites it before the matching cast
    // reads it, so each find and cast pair must stay adjacent.
    View view;
    // The toolbar id comes from the com.teldenex R class, matching the @Bind on the field.
    // findRequiredView throws, naming the field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'title'");
    target.title = (CommonTitleBar) finder.castView(view, R.id.toolbar, "field 'title'");
    // From here on the ids come from com.galmevex.R rather than the toolbar's R class, so the
    // inflated layout has to hold ids from both.
    view = finder.findRequiredView(source, com.galmevex.R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = (HorizontalScrollView) finder.castView(view, com.galmevex.R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, com.galmevex.R.id.id_gallery, "field 'topic_category_container'");
    target.topic_category_container = (LinearLayout) finder.castView(view, com.galmevex.R.id.id_gallery, "field 'topic_category_container'");
    view = finder.findRequiredView(source, com.galmevex.R.id.topic_title_et, "field 'topic_title_et'");
    target.topic_title_et = (EditText) finder.castView(view, com.galmevex.R.id.topic_title_et, "field 'topic_title_et'");
    view = finder.findRequiredView(source, com.galmevex.R.id.topic_content_et, "field 'topic_content_et'");
    target.topic_content_et = (EditText) finder.castView(view, com.galmevex.R.id.topic_content_et, "field 'topic_content_et'");
    view = finder.findRequiredView(source, com.galmevex.R.id.topic_name_et, "field 'topic_name_et'");
    target.topic_name_et = (EditText) finder.castView(view, com.galmevex.R.id.topic_name_et, "field 'topic_name_et'");
    view = finder.findRequiredView(source, com.galmevex.R.id.topic_phone_et, "field 'topic_phone_et'");
    target.topic_phone_et = (EditText) finder.castView(view, com.galmevex.R.id.topic_phone_et, "field 'topic_phone_et'");
    view = finder.findRequiredView(source, com.galmevex.R.id.upload_photo_layout, "field 'upload_photo_layout'");
    target.upload_photo_layout = (NoScrollGridView) finder.castView(view, com.galmevex.R.id.upload_photo_layout, "field 'upload_photo_layout'");
    // The id add_video is bound to mAddVideoPic, so the label passed to both calls must follow the
    // field name, not the id.
    view = finder.findRequiredView(source, com.galmevex.R.id.add_video, "field 'mAddVideoPic'");
    target.mAddVideoPic = (ImageView) finder.castView(view, com.galmevex.R.id.add_video, "field 'mAddVideoPic'");
  }

  /**
   * Must only run after bind; from then on, any access to these fields from the activity sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.mHorizontalScrollView = null;
    target.topic_category_container = null;
    target.topic_title_et = null;
    target.topic_content_et = null;
    target.topic_name_et = null;
    target.topic_phone_et = null;
    target.upload_photo_layout = null;
    target.mAddVideoPic = null;
  }
}
