/*
 * Response model read with Gson: data holds one TopicDetail, and that detail's reply_list array
 * becomes its list of TopicInfo replies. Both nested types are non-static inner classes, so each
 * instance carries a hidden reference to an enclosing TopicInfoResponse. Because all three types
 * are Serializable, Java serialization of a detail also writes that outer object when the
 * reference is set. Ids, counts and times are kept as the strings received, while flags such as
 * is_me, is_praise and shop_level are ints.
 */
package com.galmevex.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicInfoResponse extends AbstractResponse implements Serializable {

    /**
     * Stays null when the response has no data object, so getData callers must check for null.
     */
    private TopicDetail data;

    public TopicDetail getData() {
        return data;
    }

    /**
     * Inner class with a hidden reference to its enclosing response; getters and setters only read
     * and write fields, with no conversion or checks.
     */
    public class TopicDetail implements Serializable {
        private String id ;
        private String cid ;
        private String uid ;
        private String title ;
        private String content ;
        /**
         * Both pics and pics_arr are kept as received; nothing here keeps them in step.
         */
        private String pics ;
        private String contacts ;
        private String mobile ;
        private String status ;
        /**
         * Counts such as view_num, collect_num and praise_num are strings, so callers parse them
         * before doing arithmetic.
         */
        private String view_num ;
        private String[] pics_arr ;
        private String collect_num ;
        private String praise_num;
        private String add_time ;
        private String user_nickname ;
        private String avatar ;
        /**
         * The JSON key user_level is read into is_pay, so getIs_pay returns the user level value.
         */
        @SerializedName("user_level")
        private int is_pay ;
        /**
         * Has a getter but no setter, so it is set only by deserialization; a missing key leaves
         * 0.
         */
        private int is_me ;
        /**
         * is_collect is a string while is_praise is an int, so the two flags are compared
         * differently.
         */
        private String is_collect;
        private String status_text;
        @SerializedName("reply_list")
        private List<TopicInfo> topicInfos; //回复列表
        private String province_text ;
        private String city_text ;
        private String area_text ;
        /**
         * Int flag, 0 or 1 according to the existing note; a missing key leaves 0.
         */
        private int is_zhizhao ; //0 1 厂商需求信息
        private int shop_level ;
        private int is_praise ;
        private String note;
        private String category_name ; //分类描述
        private String video_thumbnail ;//封面
        private String video_url ;//视频地址
        private String shop_name;
        private int shop_id;
        /**
         * type, shop_name and shop_id have getters only, so their values come from deserialization
         * alone.
         */
        private int type;

        public int getType() {
            return type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getShop_id() {
            return shop_id;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getNote() {
            return note;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        /**
         * Stores the given array itself, so later changes by the caller show in this object.
         */
        public void setPics_arr(String[] pics_arr) {
            this.pics_arr = pics_arr;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public void setCollect_num(String collect_num) {
            this.collect_num = collect_num;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Writes the field that deserialization fills from user_level.
         */
        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getProvince_text() {
            return province_text;
        }

        public void setProvince_text(String province_text) {
            this.province_text = province_text;
        }

        public String getCity_text() {
            return city_text;
        }

        public void setCity_text(String city_text) {
            this.city_text = city_text;
        }

        public String getArea_text() {
            return area_text;
        }

        public void setArea_text(String area_text) {
            this.area_text = area_text;
        }

        public int getIs_zhizhao() {
            return is_zhizhao;
        }

        public void setIs_zhizhao(int is_zhizhao) {
            this.is_zhizhao = is_zhizhao;
        }

        public int getShop_level() {
            return shop_level;
        }

        public void setShop_level(int shop_level) {
            this.shop_level = shop_level;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setVideo_thumbnail(String video_thumbnail) {
            this.video_thumbnail = video_thumbnail;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setTopicInfos(List<TopicInfo> topicInfos) {
            this.topicInfos = topicInfos;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPics() {
            return pics;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public String getView_num() {
            return view_num;
        }

        /**
         * Returns the stored array itself; a caller that modifies it changes this detail.
         */
        public String[] getPics_arr() {
            return pics_arr;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * Holds the user_level value from the response.
         */
        public int getIs_pay() {
            return is_pay;
        }

        public int getIs_me() {
            return is_me;
        }

        public String getIs_collect() {
            return is_collect;
        }

        /**
         * Returns the stored list itself, which may be null when reply_list was missing.
         */
        public List<TopicInfo> getTopicInfos() {
            return topicInfos;
        }
    }

    /**
     * One reply in a topic's reply list. It has getters only, so every value comes from
     * deserialization; it is also an inner class bound to an enclosing TopicInfoResponse.
     */
    public class TopicInfo implements Serializable {
        private String id;
        private String uid;
        private String topic_id;
        private String content;
        private String add_time;
        private String user_nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
