/*
 * Connects each annotated view field of the store certification screen to its view in the inflated
 * layout, and clears those fields again. bind looks up every id through the finder, requires the
 * view to be present, and casts it to the declared type of the field it fills. unbind sets the
 * same fields back to null so the activity keeps no view references afterwards. Adding, removing
 * or retyping a bound field means changing both methods together with the activity's annotations.
 */
package com.galmevex.ui.activity.mine.store;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;

/**
 * The type bound lets bind and unbind assign the activity's package-private view fields directly.
 */
public class StoreCertifyActivity$$ViewBinder<T extends StoreCertifyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups one by one, so the first missing or mistyped view stops binding before the
     * remaining fields are set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The title bar and main_business_et resolve their ids through the imported resource
        // class, while the other views use com.galmevex.R. This must match the resource classes
        // named in the activity's @Bind annotations.
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'title'"), R.id.titlebar, "field 'title'");
        target.phone_num_text = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.phone_num_text, "field 'phone_num_text'"), com.galmevex.R.id.phone_num_text, "field 'phone_num_text'");
        target.contact_text = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.contact_text, "field 'contact_text'"), com.galmevex.R.id.contact_text, "field 'contact_text'");
        target.store_name_text = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_name_text, "field 'store_name_text'"), com.galmevex.R.id.store_name_text, "field 'store_name_text'");
        // castView returns the found view as the field's type, so a container that is not a
        // RelativeLayout in the layout fails at bind time rather than later.
        target.store_address_container = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_address_container, "field 'store_address_container'"), com.galmevex.R.id.store_address_container, "field 'store_address_container'");
        target.store_address_text = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_address_text, "field 'store_address_text'"), com.galmevex.R.id.store_address_text, "field 'store_address_text'");
        target.store_type_container = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_type_container, "field 'store_type_container'"), com.galmevex.R.id.store_type_container, "field 'store_type_container'");
        target.store_type_text = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_type_text, "field 'store_type_text'"), com.galmevex.R.id.store_type_text, "field 'store_type_text'");
        target.next_step_btn = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.next_step_btn, "field 'next_step_btn'"), com.galmevex.R.id.next_step_btn, "field 'next_step_btn'");
        target.store_goods_cat_container = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_goods_cat_container, "field 'store_goods_cat_container'"), com.galmevex.R.id.store_goods_cat_container, "field 'store_goods_cat_container'");
        target.store_goods_cat_text = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_goods_cat_text, "field 'store_goods_cat_text'"), com.galmevex.R.id.store_goods_cat_text, "field 'store_goods_cat_text'");
        target.main_business_et = finder.castView((View) finder.findRequiredView(source, R.id.main_business_et, "field 'main_business_et'"), R.id.main_business_et, "field 'main_business_et'");
        target.store_licence = finder.castView((View) finder.findRequiredView(source, com.galmevex.R.id.store_licence, "field 'store_licence'"), com.galmevex.R.id.store_licence, "field 'store_licence'");
    }

    /**
     * Nulls the same 13 fields that bind assigns, in the same order.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.phone_num_text = null;
        target.contact_text = null;
        target.store_name_text = null;
        target.store_address_container = null;
        target.store_address_text = null;
        target.store_type_container = null;
        target.store_type_text = null;
        target.next_step_btn = null;
        target.store_goods_cat_container = null;
        target.store_goods_cat_text = null;
        target.main_business_et = null;
        target.store_licence = null;
    }
}
