/*
 * Connects the share fragment's views to its fields and later clears them. bind looks up each of
 * seven view ids under the given source, casts the found view to the type of the matching field,
 * and stores it on the target. unbind sets the same seven fields back to null.
 */
package com.galmevex.ui.fragment.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galmevex.R;

public class FragmentYiJianFenXiang$$ViewBinder<T extends FragmentYiJianFenXiang> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // field name labels that failure, so every field is non-null after bind succeeds.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        // castView takes its target type from the assignment, so this returns a WebView.
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
        target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
        target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_chuanzhen, "field 'tv_chuanzhen'");
        target.tv_chuanzhen = finder.castView(view, R.id.tv_chuanzhen, "field 'tv_chuanzhen'");
        view = finder.findRequiredView(source, R.id.tv_web_site, "field 'tv_web_site'");
        target.tv_web_site = finder.castView(view, R.id.tv_web_site, "field 'tv_web_site'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's callbacks test these fields for null to tell whether its view still
        // exists, so each bound field must be cleared here.
        target.webview = null;
        target.tv_shop_name = null;
        target.tv_contact = null;
        target.tv_phone = null;
        target.tv_chuanzhen = null;
        target.tv_web_site = null;
        target.tv_address = null;
    }
}
