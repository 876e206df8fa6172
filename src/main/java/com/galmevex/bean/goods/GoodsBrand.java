/*
 * Product brand as an id and a name. Both are Strings, and both are fixed at construction.
 */
package com.galmevex.bean.goods;

import java.io.Serializable;

/**
 * 产品品牌
 */
public class GoodsBrand implements Serializable {
    private String id;
    private String name;

    public GoodsBrand(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
