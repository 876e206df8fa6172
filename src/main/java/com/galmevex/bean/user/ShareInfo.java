/*
 * Holds a single share link as a string.
 */
package com.galmevex.bean.user;

/**
 * 分享链接
 */
public class ShareInfo {
    private String share_url;

    public String getShare_url() {
        return share_url;
    }
}
