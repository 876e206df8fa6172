/*
 * One delivery address with consignee, phone, area text and street, plus a default flag kept as an
 * int. Its serial version is computed from the class shape, so changing fields breaks reading
 * older serialized copies.
 */
package com.galmevex.bean.user;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {
    private int id;
    private String consignee;
    private String mobile;
    private String area_text;
    private String address;
    private int is_default;

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea_text() {
        return area_text;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_default() {
        return is_default;
    }

    public int getId() {
        return id;
    }
}
