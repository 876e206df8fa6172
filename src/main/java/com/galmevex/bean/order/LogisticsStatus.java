/*
 * Holds one shipment read from JSON: carrier, tracking number, delivery state as text, and dated
 * track entries. With no setters or constructor, fields get values only by reflection, and list
 * stays null unless the data carries one.
 */
package com.galmevex.bean.order;

import java.util.List;

/**
 * 订单物流：单号、公司、状态（1 在途 2 派件 3 签收）和轨迹
 */
public class LogisticsStatus {
    private String number;
    private String logistics;
    private String deliverystatus;
    private List<ListBean> list;

    public String getNumber() {
        return number;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
