/*
 * Holds one page of topics. Page supplies total, current_page, last_page and the data list, whose
 * elements are DataBean items. Only the praise count and the praise flag have setters, so they are
 * the only values a caller can change after the page is read.
 */
package com.galmevex.bean;

import com.galmevex.bean.base.Page;

/**
 * 话题列表（分页）
 */
public class TopicListBean extends Page<TopicListBean.DataBean> {

    /**
     * One topic: author and shop, title and text, category, location texts, view, reply and praise
     * counters, pictures and optional video.
     */
    public static class DataBean {
        private int id;
        private String shop_name;
        private String user_nickname;
        private long add_time;
        private String title;
        private String content;
        private String type_text;
        private String category_name;
        private int view_num;
        private int reply_num;
        private int praise_num;
        private String province_text;
        private String city_text;
        private String area_text;
        private int shop_id;
        private String avatar;
        /**
         * pics is a single String, not a list of pictures.
         */
        private String pics;
        /**
         * is_praise is an int flag, not a boolean. Change it together with praise_num so the flag
         * and the count stay in step.
         */
        private int is_praise;
        private int shop_level;
        private int is_zhizhao;
        private String video_thumbnail;
        private String video_url;

        /**
         * Leaves every field at its default, null for references and 0 for numbers.
         */
        public DataBean() {
        }

        /**
         * Builds a video-only item. It sets just the thumbnail and video url, so id and the
         * counters are 0 and the text fields null.
         */
        public DataBean(String video_thumbnail, String video_url) {
            this.video_thumbnail = video_thumbnail;
            this.video_url = video_url;
        }

        public int getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getType_text() {
            return type_text;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getView_num() {
            return view_num;
        }

        public int getReply_num() {
            return reply_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        /**
         * Writable so the shown count can follow a change of is_praise without fetching the page
         * again.
         */
        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public String getProvince_text() {
            return province_text;
        }

        public String getCity_text() {
            return city_text;
        }

        public String getArea_text() {
            return area_text;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPics() {
            return pics;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getShop_level() {
            return shop_level;
        }

        public int getIs_zhizhao() {
            return is_zhizhao;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
