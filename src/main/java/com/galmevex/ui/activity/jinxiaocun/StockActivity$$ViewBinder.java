/*
 * Connects every view field of the stock screen to the layout view with the matching id, then
 * hooks the warning row's click to the screen's onViewClicked. bind must run after the screen's
 * layout is in place, because each lookup is required and fails with the given description when
 * the id is absent. unbind clears the same fields that bind set.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galmevex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class StockActivity$$ViewBinder<T extends com.galmevex.ui.activity.jinxiaocun.StockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. After the last lookup it still holds the warning row, which receives
    // the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    target.vip_common_title_bar = finder.castView(view, R.id.vip_common_title_bar, "field 'vip_common_title_bar'");
    // The list and refresh ids come from com.teldenex.R, the same as the @Bind annotations.
    // The layout has to provide them under that resource class.
    view = finder.findRequiredView(source, com.teldenex.R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, com.teldenex.R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.moren, "field 'moren'");
    target.moren = finder.castView(view, R.id.moren, "field 'moren'");
    view = finder.findRequiredView(source, R.id.xiaoliang, "field 'xiaoliang'");
    target.xiaoliang = finder.castView(view, R.id.xiaoliang, "field 'xiaoliang'");
    view = finder.findRequiredView(source, R.id.xiaoshoue, "field 'xiaoshoue'");
    target.xiaoshoue = finder.castView(view, R.id.xiaoshoue, "field 'xiaoshoue'");
    view = finder.findRequiredView(source, R.id.ll_moren, "field 'll_moren'");
    target.ll_moren = finder.castView(view, R.id.ll_moren, "field 'll_moren'");
    view = finder.findRequiredView(source, R.id.ll_xiaoliang, "field 'll_xiaoliang'");
    target.ll_xiaoliang = finder.castView(view, R.id.ll_xiaoliang, "field 'll_xiaoliang'");
    view = finder.findRequiredView(source, R.id.ll_xiaoshoue, "field 'll_xiaoshoue'");
    target.ll_xiaoshoue = finder.castView(view, R.id.ll_xiaoshoue, "field 'll_xiaoshoue'");
    view = finder.findRequiredView(source, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, com.teldenex.R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.search_classfiy, "field 'searchClassfiy'");
    target.searchClassfiy = finder.castView(view, R.id.search_classfiy, "field 'searchClassfiy'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.stock_num, "field 'stockNum'");
    target.stockNum = finder.castView(view, R.id.stock_num, "field 'stockNum'");
    view = finder.findRequiredView(source, R.id.stock_cost, "field 'stockCost'");
    target.stockCost = finder.castView(view, R.id.stock_cost, "field 'stockCost'");
    view = finder.findRequiredView(source, R.id.stock_warning, "field 'stockWarning'");
    target.stockWarning = finder.castView(view, R.id.stock_warning, "field 'stockWarning'");
    // The description names both the field and the method because this one view feeds the
    // mStockWarningLayout field and the onViewClicked handler.
    view = finder.findRequiredView(source, R.id.stock_warning_layout, "field 'mStockWarningLayout' and method 'onViewClicked'");
    target.mStockWarningLayout = finder.castView(view, R.id.stock_warning_layout, "field 'mStockWarningLayout'");
    // The debouncing listener filters taps that come in quick succession, so a double tap does not
    // open two warning screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is final so this inner listener can call the screen's handler.
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.vip_common_title_bar = null;
    target.recycler_view = null;
    target.moren = null;
    target.xiaoliang = null;
    target.xiaoshoue = null;
    target.ll_moren = null;
    target.ll_xiaoliang = null;
    target.ll_xiaoshoue = null;
    target.refreshLayout = null;
    target.searchClassfiy = null;
    target.edtSearch = null;
    target.stockNum = null;
    target.stockCost = null;
    target.stockWarning = null;
    target.mStockWarningLayout = null;
  }
}
