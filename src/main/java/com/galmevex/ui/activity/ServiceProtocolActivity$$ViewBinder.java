/*
 * Connects ServiceProtocolActivity's four view fields to the views with matching ids in its
 * layout, and clears them again on unbind. Each lookup uses findRequiredView, so a missing id
 * fails the bind with a message naming the field, and castView converts the found view to the
 * field's declared type.
 */
package com.galmevex.ui.activity;

import butterknife.ButterKnife;

import com.galmevex.R;

public class ServiceProtocolActivity$$ViewBinder<T extends ServiceProtocolActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.web_content = finder.castView(
                finder.findRequiredView(source, R.id.web_content, "field 'web_content'"),
                R.id.web_content, "field 'web_content'");
        target.h_progress = finder.castView(
                finder.findRequiredView(source, R.id.h_progress, "field 'h_progress'"),
                R.id.h_progress, "field 'h_progress'");
        target.mHeadLeftText = finder.castView(finder.findRequiredView(source,
                R.id.head_left_text, "field 'mHeadLeftText'"),
                R.id.head_left_text, "field 'mHeadLeftText'");
        target.mHeaderTitle = finder.castView(finder.findRequiredView(source,
                R.id.header_title, "field 'mHeaderTitle'"),
                R.id.header_title, "field 'mHeaderTitle'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be released together with the activity.
        target.web_content = null;
        target.h_progress = null;
        target.mHeadLeftText = null;
        target.mHeaderTitle = null;
    }
}
