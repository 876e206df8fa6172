/**
 * Stand-in for the share service's platforms (the share service is not served by any registry and
 * is not rebuilt): the WeChat chat and WeChat moments targets the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
