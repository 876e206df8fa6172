/*
 * Detail of one order with its goods lines. PrintPreviewActivity.receiptText parses it from JSON
 * and reads every getter here to build its receipt text.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import java.util.List;

/**
 * 开单详情
 */
public class LibraryInfoBean {
    private String order_sn;
    private String customer_name;
    /**
     * receiptText prints goods_amount as the total and amount as the sum received, so the two can
     * differ.
     */
    private String amount;
    private String goods_amount;
    private String pay_type;
    private long add_time;
    private String note;
    /**
     * Null when the data lacks the key. receiptText checks for null before looping.
     */
    private List<GoodsListBean> goods_list;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getPay_type() {
        return pay_type;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getNote() {
        return note;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class GoodsListBean {
        private String goods_name;
        private int goods_num;
        /**
         * Kept as text and printed verbatim, so no rounding happens.
         */
        private String price;
        /**
         * May be null, in which case receiptText prints nothing after the count.
         */
        private String unit;

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
