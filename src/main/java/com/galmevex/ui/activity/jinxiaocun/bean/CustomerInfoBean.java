/*
 * Customer details with getters only. province, city and area are ints here, while
 * CustomerListBean carries province_text and city_text as strings, so turning these values into
 * names is up to callers.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

/**
 * 客户详情；type 0 小客户 1 中客户 2 大客户
 */
public class CustomerInfoBean {
    private String name;
    private String mobile;
    private int type;
    private int province;
    private int city;
    private int area;
    private String address;
    private String note;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }
}
