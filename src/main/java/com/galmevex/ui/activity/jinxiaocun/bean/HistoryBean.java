/*
 * A page of past orders with one DataBean per order, read through getters.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import com.galmevex.bean.base.Page;

/**
 * 历史开单（分页）
 */
public class HistoryBean extends Page<HistoryBean.DataBean> {

    public static class DataBean {
        private int id;
        private String pay_type;
        private int is_pay;
        private String customer_name;
        private String order_sn;
        /**
         * amount is a String, so it keeps the exact text form it arrived in, and any arithmetic
         * needs parsing first.
         */
        private String amount;
        /**
         * A long with no conversion here.
         */
        private long add_time;

        public int getId() {
            return id;
        }

        public String getPay_type() {
            return pay_type;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getAmount() {
            return amount;
        }

        public long getAdd_time() {
            return add_time;
        }

        /**
         * The only setter in the class, so is_pay is the one field callers can change after
         * parsing.
         */
        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }
    }
}
