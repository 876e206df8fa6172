/*
 * A page of stock items. Each DataBean mixes values read from the data with two that callers
 * change. goods_num and is_select have setters; every other field can only be read.
 */
package com.galmevex.ui.activity.jinxiaocun.bean;

import com.galmevex.bean.base.Page;

import java.io.Serializable;

/**
 * 库存商品（分页）
 */
public class StockListBean extends Page<StockListBean.DataBean> {

    /**
     * Serializable so an item can be passed in an Intent, with the current goods_num and is_select
     * copied along.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String goods_name;
        private String goods_img;
        private String spec;
        private String unit;
        private String cost_price;
        /**
         * The three prices are strings, unlike the double fields price1 to price3 in
         * ChoiceGoodsBean, so moving a price between the two types needs parsing.
         */
        private String price_1;
        private String price_2;
        private String price_3;
        private int stock;
        /**
         * warn_stock is a String while stock is an int, so comparing them needs parsing first.
         */
        private String warn_stock;
        private int goods_num;
        private boolean is_select;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSpec() {
            return spec;
        }

        public String getUnit() {
            return unit;
        }

        public String getCost_price() {
            return cost_price;
        }

        public String getPrice_1() {
            return price_1;
        }

        public String getPrice_2() {
            return price_2;
        }

        public String getPrice_3() {
            return price_3;
        }

        public int getStock() {
            return stock;
        }

        public String getWarn_stock() {
            return warn_stock;
        }

        public int getGoods_num() {
            return goods_num;
        }

        /**
         * A boolean field named is_select, with an is prefix added in front of its name to form
         * the getter name.
         */
        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }
    }
}
