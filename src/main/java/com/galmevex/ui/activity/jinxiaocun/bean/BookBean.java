/*
 * A contact holding a name and a phone string. There is no validation, and either field stays null
 * until it is set.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

/**
 * 通讯录联系人
 */
public class BookBean {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
