/*
 * Shows one web page. start puts the address and title into the intent. initUI writes the title
 * into the header, hides the progress bar, and loads the address in a WebView with JavaScript on.
 */
package com.galmevex.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;

/**
 * Shows a web page (an address) with a title.
 */
public class WebPageActivity extends BaseActivity {

    public static void start(Context context, String url) {
        // The one-argument form passes an empty title, so the header shows no text.
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guanjian_knowledge_detail_activity;
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.head_left_text).setOnClickListener(this);
        findViewById(R.id.h_progress).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
