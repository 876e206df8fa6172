package com.galmevex.listenter;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galmevex.ui.activity.topic.MyUtils;

import java.util.Collections;

/**
 * The web pages' bridge (added as "imagelistner"): a tapped picture opens in the picture viewer.
 */
public class JsImgInterface {

    private final Context mContext;

    public JsImgInterface(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void openImage(String img) {
        MyUtils.imageBrowser(mContext, 0, Collections.singletonList(img));
    }
}
