package com.galmevex.bean;

import java.io.Serializable;

/**
 * 售卖区域（城市）
 */
public class AreaListInfo implements Serializable {
    private int id;

    public AreaListInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
