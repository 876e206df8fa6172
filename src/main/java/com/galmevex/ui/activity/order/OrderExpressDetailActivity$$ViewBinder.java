/*
 * Connects the six view fields of the logistics detail screen to views in the given source and
 * releases them again. bind finds each view by id with findRequiredView, which throws when the id
 * has no view and names the field from the quoted text. castView then casts the view to the
 * field's declared type. unbind sets the same six fields back to null so the target stops holding
 * the views.
 */
package com.galmevex.ui.activity.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class OrderExpressDetailActivity$$ViewBinder<T extends OrderExpressDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in a fixed order, so the first missing id stops binding and leaves every
   * later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The toolbar id resolves through the imported R, while the other ids name com.galmevex.R
    // explicitly.
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mExpressImg = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.express_img, "field 'mExpressImg'"), com.galmevex.R.id.express_img, "field 'mExpressImg'");
    target.mExpressStatus = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.express_status, "field 'mExpressStatus'"), com.galmevex.R.id.express_status, "field 'mExpressStatus'");
    target.mTvExpress = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.tv_express, "field 'mTvExpress'"), com.galmevex.R.id.tv_express, "field 'mTvExpress'");
    target.mExpressId = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.express_id, "field 'mExpressId'"), com.galmevex.R.id.express_id, "field 'mExpressId'");
    target.mExpressList = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.express_status_list, "field 'mExpressList'"), com.galmevex.R.id.express_status_list, "field 'mExpressList'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mExpressImg = null;
    target.mExpressStatus = null;
    target.mTvExpress = null;
    target.mExpressId = null;
    target.mExpressList = null;
  }
}
