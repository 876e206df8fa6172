/*
 * Connects the six views UnionGoodsDetailActivity declares to its fields and sends clicks on the
 * joined-users row to its no-argument onViewClicked; unbind resets the fields to null.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;

/**
 * Binds the union goods views and the joined-users row's click.
 */
public class UnionGoodsDetailActivity$$ViewBinder<T extends UnionGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are looked up by id one after another; a missing view or one of the wrong type throws,
     * with the quoted field description in the message.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
        target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
        target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
        view = finder.findRequiredView(source, R.id.goods_price_original, "field 'mGoodsPriceOriginal'");
        target.mGoodsPriceOriginal = finder.castView(view, R.id.goods_price_original, "field 'mGoodsPriceOriginal'");
        view = finder.findRequiredView(source, R.id.union_user_btn, "field 'mUnionUserBtn' and method 'onViewClicked'");
        target.mUnionUserBtn = finder.castView(view, R.id.union_user_btn, "field 'mUnionUserBtn'");
        // The clicked view is dropped because the target's handler takes no argument; debouncing
        // ignores a repeat tap made before the previous one was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Clears only the fields, leaving the row's click listener attached.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mGoodsImg = null;
        target.mGoodsName = null;
        target.mGoodsPrice = null;
        target.mGoodsPriceOriginal = null;
        target.mUnionUserBtn = null;
    }
}
