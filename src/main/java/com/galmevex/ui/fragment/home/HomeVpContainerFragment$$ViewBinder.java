/*
 * Butter Knife view binder for the home pager fragment: bind finds the tab strip and the pager by
 * id and stores them in the target's fields, and unbind sets both fields back to null.
 */
package com.galmevex.ui.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

/**
 * Binds the tab strip and the pager of the home pager fragment.
 */
public class HomeVpContainerFragment$$ViewBinder<T extends HomeVpContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message that names the field when the layout has no view
        // with this id, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    }

    /**
     * Clearing both fields stops the target from keeping references to views after unbind.
     */
    @Override public void unbind(T target) {
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
