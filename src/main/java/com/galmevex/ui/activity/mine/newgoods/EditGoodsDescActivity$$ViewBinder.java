/*
 * Binds EditGoodsDescActivity's title bar and description field by id in bind and nulls both in
 * unbind; no listeners are set here.
 */
package com.galmevex.ui.activity.mine.newgoods;

import butterknife.ButterKnife;
import com.galmevex.R;

public class EditGoodsDescActivity$$ViewBinder<T extends EditGoodsDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mDescText = finder.castView(finder.findRequiredView(source, R.id.desc_text, "field 'mDescText'"), R.id.desc_text, "field 'mDescText'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDescText = null;
  }
}
