/*
 * Shows either the privacy policy or the service agreement in a web view, chosen by the integer
 * passed through start(). initUI configures the web view and attaches its two clients, while
 * initData sets the header text, fetches the service configuration and hands the matching field to
 * showWebViewData. The progress bar follows page loading and is hidden once a load completes, and
 * every link tapped inside the page loads in the same view. Both the back key and the header's
 * left text leave the screen through onTaskActivityFinish.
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
import com.galmevex.bean.ServiceConfig;
import com.galmevex.customctrls.widget.BridgeWebView;
import com.galmevex.network.ApiCallback;
import com.galmevex.network.ApiClient;

public class ServiceProtocolActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.web_content)
    BridgeWebView web_content;

    @Bind(R.id.h_progress)
    ProgressBar h_progress;

    @Bind(R.id.head_left_text)
    TextView mHeadLeftText;

    @Bind(R.id.header_title)
    TextView mHeaderTitle;

    /**
     * Values for the "type" extra that initData reads back.
     */
    public static final int TYPE_PRIVACY = 2;
    public static final int TYPE_SERVICE = 1;

    /**
     * The document type travels under the "type" key, the same key initData reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ServiceProtocolActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        mHeadLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTaskActivityFinish();
            }
        });
        web_content.getSettings().setJavaScriptEnabled(true);//支持javascript
        web_content.getSettings().setDefaultTextEncodingName("utf-8");
        web_content.getSettings().setUseWideViewPort(true);//将图片调整到合适的大小
        web_content.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        web_content.getSettings().setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        web_content.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        web_content.getSettings().setDisplayZoomControls(false);//隐藏原生的缩放控件
        web_content.getSettings().setAllowFileAccess(true); //设置可以访问文件
        web_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);   //支持多窗口
        web_content.getSettings().setLoadsImagesAutomatically(true);      //支持自动加载图片


        // LOAD_DEFAULT uses cached pages while they are valid and goes to the network otherwise.
        web_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        web_content.setWebChromeClient(new ChromeClient());
        web_content.setWebViewClient(new MyWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 使用软件渲染
            web_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    @Override
    protected void initData() {
        // A missing extra falls back to TYPE_PRIVACY, so the privacy policy is shown unless
        // another type is passed; any value other than 1 or 2 sets no title and loads no content.
        int type = getIntent().getIntExtra("type", TYPE_PRIVACY);
        if (type == TYPE_PRIVACY) {
            mHeaderTitle.setText("隐私政策");
        }else if(type == TYPE_SERVICE){
            mHeaderTitle.setText("服务协议");
        }
        // The callback captures type, so the response field it shows always matches the document
        // chosen for the title.
        ApiClient.getGuanjianApi().getConfig(new ApiCallback<ServiceConfig>() {
            @Override
            public void onApiSuccess(ServiceConfig response) {
                if (type == ServiceProtocolActivity.TYPE_PRIVACY) {
                    showWebViewData(web_content, response.getYinsi_xieyi());
                }else if(type == ServiceProtocolActivity.TYPE_SERVICE){
                    showWebViewData(web_content, response.getFuwu_xieyi());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key sends it through onTaskActivityFinish, the same exit as the
        // header's left text, instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onTaskActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guanjian_knowledge_detail_activity;
    }

    /**
     * Loading the URL here and returning true keeps every navigation inside this web view instead
     * of handing it to another app; a null URL is ignored.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class ChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // Progress callbacks can still arrive while the activity is finishing, so the bar
            // stops updating at that point.
            if (isFinishing()) {
                return;
            }
            h_progress.setProgress(progress);
            // The bar is reset to 0 before it is hidden, so it starts empty if it is shown again.
            if (progress == 100) {
                h_progress.setProgress(0);
                h_progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title goes to the activity title, not to mHeaderTitle, so the header keeps
            // the text set in initData.
            setTitle(title);

        }
    }

}
