/*
 * Fills and clears the two @Bind fields of BaseGoodsDetailActivity. A missing view, or one of the
 * wrong type, makes bind throw with the field named in the message.
 */
package com.galmevex.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.galmevex.R;

/**
 * Binds the collect icon and label of the goods detail bar.
 */
public class BaseGoodsDetailActivity$$ViewBinder<T extends BaseGoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.collection_img, "field 'mIvCollect'");
        target.mIvCollect = finder.castView(view, R.id.collection_img, "field 'mIvCollect'");
        view = finder.findRequiredView(source, R.id.collection_text, "field 'mTvCollect'");
        target.mTvCollect = finder.castView(view, R.id.collection_text, "field 'mTvCollect'");
    }

    /**
     * Clears both fields so the views are not held after unbind.
     */
    @Override public void unbind(T target) {
        target.mIvCollect = null;
        target.mTvCollect = null;
    }
}
