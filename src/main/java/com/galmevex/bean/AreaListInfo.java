/*
 * Holds a sale area (city) as an int id and a display name. There are no setters, so both values
 * are fixed at construction.
 */
package com.galmevex.bean;

import java.io.Serializable;

/**
 * 售卖区域（城市）
 */
public class AreaListInfo implements Serializable {
    private int id;
    private String name;

    public AreaListInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
