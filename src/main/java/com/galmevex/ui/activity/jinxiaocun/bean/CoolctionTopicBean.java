/*
 * A page of topic records whose paging comes from Page and whose items are DataBean objects. The
 * items only expose getters, so their values come from deserialization and cannot be changed
 * afterwards.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import com.galmevex.bean.base.Page;

/**
 * 收藏的话题（分页）
 */
public class CoolctionTopicBean extends Page<CoolctionTopicBean.DataBean> {

    /**
     * There are no setters, so fields are filled only by reflection-based parsing. A key missing
     * from the data leaves 0, 0L or null.
     */
    public static class DataBean {
        private int id;
        /**
         * The class does not define what the type values mean.
         */
        private int type;
        private String shop_name;
        private String user_nickname;
        private String user_avatar;
        /**
         * A long with no unit conversion here, so callers must know which time unit it holds.
         */
        private long add_time;
        private String title;
        private String content;
        private int view_num;
        private int reply_num;
        private int praise_num;
        /**
         * Held as an int rather than a boolean, so the raw number from the data is kept as it is.
         */
        private int is_praise;
        private String province_text;
        private String city_text;
        private String area_text;
        private int shop_id;
        /**
         * A single String; any splitting into several items is left to callers.
         */
        private String pics;
        private String video_thumbnail;
        private String video_url;
        private int shop_level;
        private int is_zhizhao;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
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

        public int getView_num() {
            return view_num;
        }

        public int getReply_num() {
            return reply_num;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public int getIs_praise() {
            return is_praise;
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

        public String getPics() {
            return pics;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getShop_level() {
            return shop_level;
        }

        public int getIs_zhizhao() {
            return is_zhizhao;
        }
    }
}
