package com.galmevex.ui.activity.jinxiaocun.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 客户列表（分页）
 */
public class CustomerListBean {
    private List<DataBean> data;
    private int total;
    private int current_page;
    private int last_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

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
