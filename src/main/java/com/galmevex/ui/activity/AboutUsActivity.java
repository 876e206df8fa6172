/*
 * Shows the app's about page. getLayoutId supplies the layout, and initUI sets up the header and
 * the bound WebView. initData sets the header title and fetches the about content, and its HTML is
 * handed to the base-class display helper once the request succeeds. Links load inside the same
 * WebView, a progress bar tracks loading, and the back key closes the page instead of stepping
 * back through web history.
 */
package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.bean.AboutUs;
import com.galmevex.customctrls.widget.BridgeWebView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

/**
 * 管件通
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.web_content)
    BridgeWebView web_content;
    @Bind(R.id.h_progress)
    ProgressBar h_progress;
    @Bind(R.id.head_left_text)
    TextView mHeadLeftText;
    @Bind(R.id.header_title)
    TextView mHeaderTitle;

    /**
     * Needs no extras; everything the page shows comes from the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the knowledge detail page, which is why both pages bind the same view
        // ids.
        return R.layout.guanjian_knowledge_detail_activity;
    }

    @Override
    protected void initUI() {
        // The header's left text acts as the back button.
        mHeadLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskActivityFinish();
            }
        });
        // JavaScript, a wide viewport and overview mode let server HTML scale to the screen width.
        web_content.getSettings().setJavaScriptEnabled(true);
        web_content.getSettings().setDefaultTextEncodingName("utf-8");
        web_content.getSettings().setUseWideViewPort(true);
        web_content.getSettings().setLoadWithOverviewMode(true);
        // 缩放控件
        web_content.getSettings().setSupportZoom(true);
        web_content.getSettings().setBuiltInZoomControls(true);
        // 隐藏webview本身的缩放控件
        web_content.getSettings().setDisplayZoomControls(false);
        // 是否允许访问文件（true，受下面的限制）包括文件和Content Provider，默认为允许。
        web_content.getSettings().setAllowFileAccess(true);
        web_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 如果为false,WebView不会加载图片,为 true , WebView会自动加载图片 默认为true
        web_content.getSettings().setLoadsImagesAutomatically(true);
        // 如果为LOAD_NORMAL,正常的处理缓存。 LOAD_CACHE_ONLY，只从缓存中读取网页。
        // LOAD_NO_CACHE，不从缓存中读取网页，只从网络请求 LOAD_CACHE_ELSE_NETWORK，先从缓存中读取，如果没有，再从网络请求
        // 默认是LOAD_DEFAULT,按照一定的规则处理缓存的
        web_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        web_content.setWebChromeClient(new ChromeClient());
        web_content.setWebViewClient(new MyWebViewClient());
        // From API 19 (KitKat) on, the WebView draws in a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    @Override
    protected void initData() {
        mHeaderTitle.setText("关于管件通");

        ApiClient.getGuanjianApi().aboutus(new ApiCallback<AboutUs>() {
            @Override
            public void onApiSuccess(AboutUs aboutUs) {
                // The HTML comes from the server and is shown through BaseActivity's helper.
                showWebViewDataNoPadding(web_content, aboutUs.getContent());

            }

        });

    }

    @Override
    public void onClick(View v) {

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any link the page follows loads in this same WebView; returning true marks the
            // navigation as handled, so it is not passed on to another app.
            if (url != null) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress can still arrive after the activity starts finishing, so the views are left
            // alone then.
            if (isFinishing()) {
                return;
            }
            h_progress.setProgress(newProgress);
            // A value such as 40 only moves the bar, while 100 resets it and removes it from the
            // layout.
            if (newProgress == 100) {
                h_progress.setProgress(0);
                h_progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Sets the activity's own title from the page title; the header text set in initData
            // is a separate view and is not changed.
            setTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the page at once, even when the WebView has history, and returning
                // true stops the default handling.
                onTaskActivityFinish();
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
