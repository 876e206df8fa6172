/*
 * Binds three views by resource id into PersonalPointsHistoryActivity's fields and nulls them
 * again on unbind; findRequiredView throws when the layout lacks one of the ids, so the layout
 * must contain all three.
 */
package com.galmevex.ui.activity.mine;


import butterknife.ButterKnife;

import com.galmevex.R;


public class PersonalPointsHistoryActivity$$ViewBinder<T extends PersonalPointsHistoryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The title id comes from com.galmevex.R while the list and refresh layout use
        // com.teldenex.R, matching the @Bind annotations on the activity's fields.
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mListView = finder.castView(finder.findRequiredView(source, com.teldenex.R.id.list_view,
                "field 'mListView'"), com.teldenex.R.id.list_view, "field 'mListView'");
        target.mPtrFrameLayout = finder.castView(finder.findRequiredView(source, com.teldenex.R.id.ptr_frame_layout,
                "field 'mPtrFrameLayout'"), com.teldenex.R.id.ptr_frame_layout, "field 'mPtrFrameLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references after unbind keeps the activity from holding onto views.
        target.mTitle = null;
        target.mListView = null;
        target.mPtrFrameLayout = null;
    }
}
