/*
 * Binds the add-card step-two screen's views into the activity's fields and wires up its click
 * handling. bind looks up each required view in the given source, casts it to the field's type and
 * stores it on the target. The city row and the next button also get a click listener that passes
 * the clicked view to target.onViewClicked, which tells them apart by id. unbind sets every field
 * back to null.
 */
package com.galmevex.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;

public class WalletAddCardStepTwoActivity$$ViewBinder<T extends WalletAddCardStepTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the given description, when the id is absent, so the
        // layout must contain every bound id.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, com.galmevex.R.id.card_num, "field 'mCardNum'");
        target.mCardNum = finder.castView(view, com.galmevex.R.id.card_num, "field 'mCardNum'");
        view = finder.findRequiredView(source, com.galmevex.R.id.card_type, "field 'mCardType'");
        target.mCardType = finder.castView(view, com.galmevex.R.id.card_type, "field 'mCardType'");
        view = finder.findRequiredView(source, com.galmevex.R.id.card_city, "field 'mCardCity' and method 'onViewClicked'");
        target.mCardCity = finder.castView(view, com.galmevex.R.id.card_city, "field 'mCardCity'");
        // The debouncing listener turns rapid repeat taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.galmevex.R.id.card_phone, "field 'mCardPhone'");
        target.mCardPhone = finder.castView(view, com.galmevex.R.id.card_phone, "field 'mCardPhone'");
        view = finder.findRequiredView(source, com.galmevex.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = finder.castView(view, com.galmevex.R.id.btn_next, "field 'mBtnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mCardNum = null;
        target.mCardType = null;
        target.mCardCity = null;
        target.mCardPhone = null;
        target.mBtnNext = null;
    }
}
