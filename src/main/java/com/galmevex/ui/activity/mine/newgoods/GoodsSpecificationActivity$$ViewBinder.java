/*
 * Connects the views of a GoodsSpecificationActivity layout to its package-visible fields for
 * ButterKnife, and clears them again. bind runs first and fills eight fields from the source by
 * id. unbind later sets the same eight fields to null, so the activity no longer keeps references
 * to views from the old layout.
 */
package com.galmevex.ui.activity.mine.newgoods;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.flowlayout.FlowLayout;
import com.galmevex.customctrls.view.NestFullListView;

public class GoodsSpecificationActivity$$ViewBinder<T extends GoodsSpecificationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView looks up each id in source and fails with the quoted field name when
        // the view is absent. castView then casts the view to the field's declared type. The
        // toolbar id comes from com.teldenex.R and every other id from com.galmevex.R, matching
        // the @Bind annotations on the activity.
        target.title = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'title'"), R.id.toolbar, "field 'title'");
        target.main_specification_container = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.main_specification_container, "field 'main_specification_container'"), com.galmevex.R.id.main_specification_container, "field 'main_specification_container'");
        target.deputy_specification_container = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.deputy_specification_container, "field 'deputy_specification_container'"), com.galmevex.R.id.deputy_specification_container, "field 'deputy_specification_container'");
        target.goods_specification_tip_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.goods_specification_tip_text, "field 'goods_specification_tip_text'"), com.galmevex.R.id.goods_specification_tip_text, "field 'goods_specification_tip_text'");
        target.sku_container = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.sku_container, "field 'sku_container'"), com.galmevex.R.id.sku_container, "field 'sku_container'");
        target.main_specification_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.main_specification_text, "field 'main_specification_text'"), com.galmevex.R.id.main_specification_text, "field 'main_specification_text'");
        target.deputy_specification_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.deputy_specification_text, "field 'deputy_specification_text'"), com.galmevex.R.id.deputy_specification_text, "field 'deputy_specification_text'");
        target.batch_set_price_text = finder.castView(finder.findRequiredView(source, com.galmevex.R.id.batch_set_price_text, "field 'batch_set_price_text'"), com.galmevex.R.id.batch_set_price_text, "field 'batch_set_price_text'");
    }

    @Override
    public void unbind(T target) {
        // Sets each field that bind filled back to null, in the same order, so the target stops
        // holding those views.
        target.title = null;
        target.main_specification_container = null;
        target.deputy_specification_container = null;
        target.goods_specification_tip_text = null;
        target.sku_container = null;
        target.main_specification_text = null;
        target.deputy_specification_text = null;
        target.batch_set_price_text = null;
    }
}
