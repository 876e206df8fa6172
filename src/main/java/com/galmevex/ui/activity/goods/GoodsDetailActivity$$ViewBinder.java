/*
 * Binds GoodsDetailActivity's header, red-point and scroll views to its fields once the superclass
 * binder has bound its own. Every clickable header or bottom-bar view is routed to the one
 * onViewClicked(View) handler. unbind clears the same fields after the superclass clears its
 * fields. Each lookup uses findRequiredView, so a missing id fails while binding rather than
 * later, and the quoted description is the text ButterKnife puts in that error.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.pulltozoomview.PullToZoomScrollViewEx;

/**
 * T is bounded by GoodsDetailActivity so the field writes and onViewClicked calls below compile
 * against that activity or any subclass of it.
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> extends BaseGoodsDetailActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so that fields declared in BaseGoodsDetailActivity are bound before this
        // activity's own fields.
        super.bind(finder, target, source);

        View view;
        // The description names the field so a missing view reports which field could not be
        // filled.
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        // header_container is the view the activity passes to its status bar helper, so it must be
        // bound before setStatusBar runs.
        view = finder.findRequiredView(source, R.id.header_container, "field 'mHeaderContainer'");
        target.mHeaderContainer = finder.castView(view, R.id.header_container, "field 'mHeaderContainer'");
        view = finder.findRequiredView(source, R.id.header1, "field 'mHeaderAlphaRl'");
        target.mHeaderAlphaRl = finder.castView(view, R.id.header1, "field 'mHeaderAlphaRl'");
        // The same view is both stored in a field and given a click listener, which is why the
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.head_left_text, "field 'mHeadLeftText' and method 'onViewClicked'");
        target.mHeadLeftText = finder.castView(view, R.id.head_left_text, "field 'mHeadLeftText'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // Every listener forwards the tapped view itself, and onViewClicked tells the
                // buttons apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_right_text, "field 'mHeadRightText' and method 'onViewClicked'");
        target.mHeadRightText = finder.castView(view, R.id.head_right_text, "field 'mHeadRightText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.show_message_layout, "field 'mShowMsgLayout' and method 'onViewClicked'");
        target.mShowMsgLayout = finder.castView(view, R.id.show_message_layout, "field 'mShowMsgLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.red_point, "field 'mHeadRedpoint'");
        target.mHeadRedpoint = finder.castView(view, R.id.red_point, "field 'mHeadRedpoint'");
        // This second header set (header, head_left_text1, head_right_text1, show_message_layout1,
        // red_point1) mirrors the first and feeds the same click cases.
        view = finder.findRequiredView(source, R.id.header, "field 'mHeaderUnAlphaRl'");
        target.mHeaderUnAlphaRl = finder.castView(view, R.id.header, "field 'mHeaderUnAlphaRl'");
        view = finder.findRequiredView(source, R.id.head_left_text1, "field 'mHeadLeftText1' and method 'onViewClicked'");
        target.mHeadLeftText1 = finder.castView(view, R.id.head_left_text1, "field 'mHeadLeftText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.head_right_text1, "field 'mHeadRightText1' and method 'onViewClicked'");
        target.mHeadRightText1 = finder.castView(view, R.id.head_right_text1, "field 'mHeadRightText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.show_message_layout1, "field 'mShowMsgLayout1' and method 'onViewClicked'");
        target.mShowMsgLayout1 = finder.castView(view, R.id.show_message_layout1, "field 'mShowMsgLayout1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.red_point1, "field 'mHeadRedpoint1'");
        target.mHeadRedpoint1 = finder.castView(view, R.id.red_point1, "field 'mHeadRedpoint1'");
        // This id is taken from com.teldenex.R rather than com.galmevex.R, the same class the
        // activity's field annotation names.
        view = finder.findRequiredView(source, com.teldenex.R.id.scroll_view, "field 'mPullToZoomScrollViewEx'");
        target.mPullToZoomScrollViewEx = finder.castView(view, com.teldenex.R.id.scroll_view, "field 'mPullToZoomScrollViewEx'");
        // From here on, views are looked up only to attach a listener and are not stored, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.customer_service, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.enter_store_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The collection, add-to-cart and buy-now buttons all reach onViewClicked, which ignores
        // them until goods info has loaded.
        view = finder.findRequiredView(source, R.id.collection_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_cart_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.buy_now_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the superclass's fields first, then each field this binder set. The method-only views
     * hold no field, so they are absent here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.container = null;
        target.mHeaderContainer = null;
        target.mHeaderAlphaRl = null;
        target.mHeadLeftText = null;
        target.mHeadRightText = null;
        target.mShowMsgLayout = null;
        target.mHeadRedpoint = null;
        target.mHeaderUnAlphaRl = null;
        target.mHeadLeftText1 = null;
        target.mHeadRightText1 = null;
        target.mShowMsgLayout1 = null;
        target.mHeadRedpoint1 = null;
        // After this the activity must not read these fields; its onDestroy still reads the
        // red-point fields, so their relative order with unbind matters.
        target.mPullToZoomScrollViewEx = null;
    }
}
