/*
 * Shows a shop's contact card and HTML profile for sharing. newInstance stores the shop id and an
 * ownership flag as arguments. onCreateView reads them back, then inflates and binds the views.
 * onActivityCreated then requests the shop info from the server. On success the profile is loaded
 * into the WebView, and 300 ms later the text views are filled and the phone, fax and website rows
 * are made clickable. onDestroyView unbinds the views, and both steps of the response handling
 * check for that before touching them. The share-listener callbacks do nothing.
 */
package com.galmevex.ui.fragment.shop;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galmevex.R;
import com.galmevex.base.BaseFragment;
import com.galmevex.bean.shop.ShopInfo;
import com.galmevex.bean.user.ShareInfo;
import com.galmevex.global.BaseApp;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;
import com.galmevex.ui.activity.WebPageActivity;
import com.galmevex.util.BaseUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 界面简述：店铺一键分享
 */

public class FragmentYiJianFenXiang extends BaseFragment implements UMShareListener {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    @Bind(R.id.tv_contact)
    TextView tv_contact;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_chuanzhen)
    TextView tv_chuanzhen;
    @Bind(R.id.tv_web_site)
    TextView tv_web_site;
    @Bind(R.id.tv_address)
    TextView tv_address;

    private ShareInfo mShareInfo;
    private int mShopID;
    private boolean mIsMyShop;

    /**
     * The keys "shop_id" and "is_my" must match the ones read in onCreateView. Arguments are kept
     * when the system recreates the fragment, unlike constructor parameters.
     */
    public static FragmentYiJianFenXiang newInstance(int shopId, boolean isMyShop) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        bundle.putBoolean("is_my", isMyShop);
        FragmentYiJianFenXiang fragment = new FragmentYiJianFenXiang();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on creation through newInstance. A fragment built with the plain constructor has
        // no arguments bundle here.
        mShopID = getArguments().getInt("shop_id");
        mIsMyShop = getArguments().getBoolean("is_my", false);
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.fragmentyijianfenxiang);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState, @LayoutRes int layoutId) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(layoutId, container, false);
        // Binding has to follow inflation, since the lookups search this inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starting the request here means the views are already bound, which the success handler
        // needs.
        getShareInfo();
    }

    /**
     * A guest sends an empty token. The id is sent as a decimal string, so shop 12 becomes "12".
     */
    private void getShareInfo() {
        //从服务器获取店铺信息
        Map<String, String> map = ApiClient.toMap(new String[][]{
                {"token", BaseApp.isLogin() ? getToken() : ""},
                {"shop_id", mShopID + ""}
        });
        ApiClient.getShopApi().getShopInfo(map, new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(final ShopInfo data) {
                // The views are unbound once the fragment's view is destroyed.
                if (webview == null) {
                    return;
                }
                showWebViewData(webview, data.getCompany_profile());
                // The Runnable runs on the UI thread after 300 ms. The view can be destroyed
                // during that wait, so the null check is repeated inside. Checking tv_shop_name
                // stands for every text view, because unbind clears them all together.
                webview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_shop_name == null) {
                            return;
                        }
                        tv_shop_name.setText(data.getShop_name());
                        tv_contact.setText("联系人：" +  data.getContact());
                        tv_phone.setText("手机：" +  data.getMobile());
                        tv_chuanzhen.setText("电话：" +  data.getFax());
                        tv_web_site.setText("网址：" +  data.getWebsite());
                        // The parts are joined with no separators. For example, a province "P",
                        // city "C", area "A" and address "12 Rd" show as "地址：PCA12 Rd".
                        tv_address.setText("地址：" +  data.getProvince_text() + data.getCity_text() + data.getArea_text() + data.getAddress());


                        tv_phone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each listener captures this response's data, so a later response
                                // replaces the listeners along with the text.
                                BaseUtils.showCallDialog(_mActivity, data.getMobile());
                            }
                        });

                        tv_chuanzhen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "电话" row shows and dials the fax field, not the mobile
                                // number.
                                BaseUtils.showCallDialog(_mActivity, data.getFax());
                            }
                        });
                        tv_web_site.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The website string is passed on exactly as the server sent it.
                                WebPageActivity.start(_mActivity, data.getWebsite());
                            }
                        });

                    }
                }, 300);
            }
        });
    }

    /**
     * Sets the encoding on the WebView's own settings, then loads the profile after
     * BaseUtils.getHtmlData has wrapped it.
     */
    protected void showWebViewData(WebView webView, String data) {
        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("utf-8");//设置编码
        String htmlData = BaseUtils.getHtmlData(data);
        // Given as UTF-8 text, not as a data URL, so non-ASCII text and "%" or "#" in the profile
        // render as they are.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which makes any pending server callback or
        // delayed Runnable return without touching the views.
        ButterKnife.unbind(this);
    }

    //开始分享
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    //分享结果
    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    //分享错误
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    //取消分享
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
