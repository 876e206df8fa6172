/*
 * Brand, series and style ids of one fitted car. With no getters, its field names serve as the
 * keys when it is serialized.
 */
package com.galmevex.model;

/**
 * 适配车型（以 JSON 提交）
 */
public class CarItem {
    private int carbrand_id;
    private int carseries_id;
    private int carstyle_id;

    public CarItem(int carbrand_id, int carseries_id, int carstyle_id) {
        this.carbrand_id = carbrand_id;
        this.carseries_id = carseries_id;
        this.carstyle_id = carstyle_id;
    }
}
