package com.galmevex.bean.goods;

import java.io.Serializable;

/**
 * 汽车品牌
 */
public class CarBrand implements Serializable {
    private String id;
    private String name;

    public CarBrand(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }
}
