/*
 * Holds a picked area as province, city and district ids plus a display name. Being Serializable,
 * it can be put into an Intent or Bundle as an extra.
 */
package com.galmevex.model;

import java.io.Serializable;

/**
 * 选中的地区：省市区 id、名称、经纬度
 */
public class AreaInfo implements Serializable {
    private int province;
    private int city;
    private int area;
    private String addressName;
    /**
     * The constructor does not set longitude or latitude, so an instance built by it reads both as
     * 0.0.
     */
    private double longitude;
    private double latitude;

    public AreaInfo(int province, int city, int area, String addressName) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.addressName = addressName;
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

    public String getAddressName() {
        return addressName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
