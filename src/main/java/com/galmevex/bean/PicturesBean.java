/*
 * Result of an image upload: a list of entries, each giving the url of one stored picture.
 */
package com.galmevex.bean;

import java.util.List;

/**
 * 图片上传结果
 */
public class PicturesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
