/*
 * A paged list of customers. DataBean is Serializable so one chosen entry can travel in an Intent
 * with all five fields. Place names come as text rather than the ints that CustomerInfoBean uses.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import com.galmevex.bean.base.Page;

import java.io.Serializable;

/**
 * 客户列表（分页）
 */
public class CustomerListBean extends Page<CustomerListBean.DataBean> {

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int type;
        private String province_text;
        private String city_text;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getProvince_text() {
            return province_text;
        }

        public String getCity_text() {
            return city_text;
        }
    }
}
