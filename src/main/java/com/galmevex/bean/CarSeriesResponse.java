/*
 * Response for a car series list. Code, message and isOk come from AbstractResponse.
 */
package com.galmevex.bean;

import java.io.Serializable;

/**
 * 车系列表
 */
public class CarSeriesResponse extends AbstractResponse {

    /**
     * One car series. carbrand_id links it to its brand, but only id has a getter.
     */
    public static class CarSeriesInfo implements Serializable {
        private String id;
        private String carbrand_id;
        private String name;

        public CarSeriesInfo(String id, String carbrand_id, String name) {
            this.id = id;
            this.carbrand_id = carbrand_id;
            this.name = name;
        }

        public String getId() {
            return id;
        }
    }
}
