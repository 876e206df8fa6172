/*
 * Both public methods call share and differ only in the SHARE_MEDIA platform they pass. share
 * wraps the address in a UMWeb, gives it the title, and starts a ShareAction for the given
 * activity with the listener as its callback.
 */
package com.galmevex.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a link to WeChat (a chat or the moments) through the share service; the listener is
 * told how it went.
 */
public class ShareUtil {
    private static ShareUtil sInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards. It holds no
     * state, so each share depends only on its arguments.
     */
    public static ShareUtil get() {
        if (sInstance == null) {
            sInstance = new ShareUtil();
        }
        return sInstance;
    }

    public void shareWx(Activity activity, String title, String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN, title, url, listener);
    }

    public void shareWxCircle(Activity activity, String title, String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, url, listener);
    }

    private void share(Activity activity, SHARE_MEDIA platform, String title, String url, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
