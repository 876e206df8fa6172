/*
 * Holds one chosen fitting as the whole brand, series and style objects rather than their ids.
 * Being Serializable, it can go into an Intent extra only if those three types are Serializable
 * too.
 */
package com.galmevex.model;

import com.galmevex.bean.CarSeriesResponse;
import com.galmevex.bean.CarStylesResponse;
import com.galmevex.bean.goods.CarBrand;

import java.io.Serializable;

/**
 * 选中的适配车型：品牌、车系、年款
 */
public class CarStyleItem implements Serializable {
    private CarBrand carBrandInfo;
    private CarSeriesResponse.CarSeriesInfo carSeriesInfo;
    private CarStylesResponse.CarStyleInfo carStyleInfo;

    /**
     * Stores the three objects as given, without checks, so any of them may be null.
     */
    public CarStyleItem(CarBrand carBrandInfo, CarSeriesResponse.CarSeriesInfo carSeriesInfo, CarStylesResponse.CarStyleInfo carStyleInfo) {
        this.carBrandInfo = carBrandInfo;
        this.carSeriesInfo = carSeriesInfo;
        this.carStyleInfo = carStyleInfo;
    }

    public CarBrand getCarBrandInfo() {
        return carBrandInfo;
    }

    public CarSeriesResponse.CarSeriesInfo getCarSeriesInfo() {
        return carSeriesInfo;
    }

    public CarStylesResponse.CarStyleInfo getCarStyleInfo() {
        return carStyleInfo;
    }
}
