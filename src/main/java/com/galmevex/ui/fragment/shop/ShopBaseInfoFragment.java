/*
 * Shows a shop's basic profile from the ShopInfo passed as the "data" argument: name, main
 * products, contact person, mobile number and address in text views, and the company profile HTML
 * in a WebView. Without that argument nothing is filled in and the layout is returned as inflated.
 */
package com.galmevex.ui.fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.util.BaseUtils;

/**
 * 企业简介的基本信息：名称、主营产品、联系人、电话、地址和企业介绍。
 */
public class ShopBaseInfoFragment extends BaseFragment {

    public static ShopBaseInfoFragment newInstance(ShopInfo shopInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", shopInfo);
        ShopBaseInfoFragment fragment = new ShopBaseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_base_info_fragment, container, false);
        // getArguments() is non-null only when the fragment was made through newInstance.
        ShopInfo shopInfo = getArguments().getParcelable("data");
        // The address is province, city, area and street joined with no separator between them.
        if (shopInfo != null) {
            ((TextView) view.findViewById(R.id.shop_name_text)).setText(shopInfo.getShop_name());
            ((TextView) view.findViewById(R.id.shop_main_product_text)).setText("主营产品：" + shopInfo.getMain_product());
            ((TextView) view.findViewById(R.id.shop_contact_text)).setText("联系人：" + shopInfo.getContact());
            ((TextView) view.findViewById(R.id.shop_mobile_text)).setText("手机：" + shopInfo.getMobile());
            ((TextView) view.findViewById(R.id.shop_address_text)).setText("地址：" + shopInfo.getProvince_text()
                    + shopInfo.getCity_text() + shopInfo.getArea_text() + shopInfo.getAddress());
            WebView webView = view.findViewById(R.id.shop_profile_webview);
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            // getHtmlData wraps the profile in a page head that fits it to the device width and
            // limits images to the page width. There is no base URL, and UTF-8 is given both in
            // the settings and here.
            webView.loadDataWithBaseURL(null, BaseUtils.getHtmlData(shopInfo.getCompany_profile()), "text/html", "utf-8", null);
        }
        return view;
    }
}
