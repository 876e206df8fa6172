/*
 * Binds AddCustomerActivity's toolbar, six EditText fields and content layout by id. It also
 * routes clicks on the city and type fields to the activity's onViewClicked. Each view is looked
 * up as required, cast to the field's type and assigned to the target. The two clickable fields
 * get a DebouncingOnClickListener that passes the clicked view on to the handler. unbind nulls all
 * eight fields, but the click listeners set on the two views are not removed.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldenex.R;
import com.galmevex.customctrls.CommonTitleBar;

public class AddCustomerActivity$$ViewBinder<T extends AddCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The toolbar id comes from com.teldenex.R and the other ids from com.galmevex.R, as
        // in the activity's @Bind annotations.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, com.galmevex.R.id.et_add_customer_name, "field 'etAddCustomerName'");
        target.etAddCustomerName = finder.castView(view, com.galmevex.R.id.et_add_customer_name, "field 'etAddCustomerName'");
        view = finder.findRequiredView(source, com.galmevex.R.id.et_add_customer_phone, "field 'etAddCustomerPhone'");
        target.etAddCustomerPhone = finder.castView(view, com.galmevex.R.id.et_add_customer_phone, "field 'etAddCustomerPhone'");
        // The description names both the field and the method, so the error for a missing view
        // reports both uses.
        view = finder.findRequiredView(source, com.galmevex.R.id.et_add_customer_city, "field 'etAddCustomerCity' and method 'onViewClicked'");
        target.etAddCustomerCity = finder.castView(view, com.galmevex.R.id.et_add_customer_city, "field 'etAddCustomerCity'");
        // The debouncing listener ignores rapid repeat clicks, so one tap opens the chooser once
        // rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // City and type share this handler. onViewClicked tells them apart by the id of
                // p0.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.galmevex.R.id.et_add_customer_address, "field 'etAddCustomerAddress'");
        target.etAddCustomerAddress = finder.castView(view, com.galmevex.R.id.et_add_customer_address, "field 'etAddCustomerAddress'");
        view = finder.findRequiredView(source, com.galmevex.R.id.et_add_customer_type, "field 'etAddCustomerType' and method 'onViewClicked'");
        target.etAddCustomerType = finder.castView(view, com.galmevex.R.id.et_add_customer_type, "field 'etAddCustomerType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The same handler as for the city field. Here the type id selects the picker
                // branch.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, com.galmevex.R.id.et_add_customer_remark, "field 'etAddCustomerRemark'");
        target.etAddCustomerRemark = finder.castView(view, com.galmevex.R.id.et_add_customer_remark, "field 'etAddCustomerRemark'");
        // llContent is only bound, with no click routing.
        view = finder.findRequiredView(source, com.galmevex.R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, com.galmevex.R.id.ll_content, "field 'llContent'");
    }

    @Override
    public void unbind(T target) {
        // Clears the eight fields assigned in bind, in the same order.
        target.toolbar = null;
        target.etAddCustomerName = null;
        target.etAddCustomerPhone = null;
        target.etAddCustomerCity = null;
        target.etAddCustomerAddress = null;
        target.etAddCustomerType = null;
        target.etAddCustomerRemark = null;
        target.llContent = null;
    }
}
