package com.galmevex.ui.activity.mine.newgoods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class CustomSpecificationActivity$$ViewBinder<T extends CustomSpecificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mSpecNameText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.spec_name_text, "field 'mSpecNameText'"), R.id.spec_name_text, "field 'mSpecNameText'");
    target.mSpecImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.spec_img, "field 'mSpecImg'"), R.id.spec_img, "field 'mSpecImg'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mSpecNameText = null;
    target.mSpecImg = null;
  }
}
