/*
 * Looks up the title bar, tab strip and pager views of CarLifeActivity by id and stores them in
 * its fields, then clears those fields again on unbind.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

/**
 * Binds the title bar, the tab strip and the pager.
 */
public class CarLifeActivity$$ViewBinder<T extends CarLifeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view must exist in source and be castable to the field's type, or the finder throws
     * with the quoted field description in its message.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
