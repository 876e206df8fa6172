/*
 * Binds the fill-in screen's views and routes four click targets to one handler. bind assigns the
 * toolbar, the carrier name text, the number input and both confirm buttons. It also gives each
 * button, plus the express_name_rl and scan_layout views, a listener that forwards the clicked
 * view to onViewClicked, which tells them apart by id. unbind nulls the five fields, and the
 * listeners stay on the views.
 */
package com.galmevex.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class OrderFillExpressActivity$$ViewBinder<T extends OrderFillExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mExpressNameTv = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.express_name_tv, "field 'mExpressNameTv'"), com.galmevex.R.id.express_name_tv, "field 'mExpressNameTv'");
    target.mExpressNumEt = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.express_num_et, "field 'mExpressNumEt'"), com.galmevex.R.id.express_num_et, "field 'mExpressNumEt'");
    // One local holds each looked-up view, so the same instance receives both the field assignment
    // and the listener.
    View view;
    view = finder.findRequiredView(source, com.galmevex.R.id.confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = finder.castView(view, com.galmevex.R.id.confirm_btn, "field 'mConfirmBtn'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.confirm_btn_02, "field 'confirm_btn_02' and method 'onViewClicked'");
    target.confirm_btn_02 = finder.castView(view, com.galmevex.R.id.confirm_btn_02, "field 'confirm_btn_02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // These two views get a listener but no field, so the description names only the method and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, com.galmevex.R.id.express_name_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.galmevex.R.id.scan_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mExpressNameTv = null;
    target.mExpressNumEt = null;
    target.mConfirmBtn = null;
    target.confirm_btn_02 = null;
  }
}
