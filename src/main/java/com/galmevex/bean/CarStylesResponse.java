/*
 * Response for a list of car model-year styles. Code and message are inherited from
 * AbstractResponse.
 */
package com.galmevex.bean;

import java.io.Serializable;

/**
 * 车型年款列表
 */
public class CarStylesResponse extends AbstractResponse {

    /**
     * One style, linked to its brand by carbrand_id and to its series by carseries_id. Only id is
     * readable from outside.
     */
    public static class CarStyleInfo implements Serializable {
        private String id;
        private String carbrand_id;
        private String carseries_id;
        private String name;

        public CarStyleInfo(String id, String carbrand_id, String carseries_id, String name) {
            this.id = id;
            this.carbrand_id = carbrand_id;
            this.carseries_id = carseries_id;
            this.name = name;
        }

        public String getId() {
            return id;
        }
    }
}
