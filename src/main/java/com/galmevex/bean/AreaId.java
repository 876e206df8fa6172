package com.galmevex.bean;

import java.io.Serializable;

/**
 * The area id the server gives for a city name.
 */
public class AreaId implements Serializable {

    private String area_id;

    public String getArea_id() {
        return area_id;
    }
}
