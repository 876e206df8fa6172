package com.galmevex.ui.activity.mine.newgoods;

import android.view.View;
import android.widget.EditText;
import butterknife.ButterKnife;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class EditGoodsDescActivity$$ViewBinder<T extends EditGoodsDescActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mDescText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.desc_text, "field 'mDescText'"), R.id.desc_text, "field 'mDescText'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mDescText = null;
  }
}
