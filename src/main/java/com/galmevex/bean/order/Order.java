/*
 * Carries one order row: order and payment numbers, buyer and shop names, one goods line with its
 * picture and count, the amount, and several state codes. All fields are private with getters
 * only, so a reflective parser such as Gson fills them, and renaming a field changes which key it
 * reads.
 */
package com.galmevex.bean.order;

/**
 * 订单
 */
public class Order {
    private int id;
    private String order_sn;
    private String pay_sn;
    private String user_nickname;
    private String shop_name;
    private String goods_name;
    private String goods_img;
    private int goods_num;
    /**
     * The amount is kept as the text received, with no numeric parsing or rounding here.
     */
    private String order_amount;
    private int status;
    private String type;
    private int refund_status;
    private int logistics_id;

    public int getId() {
        return id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public int getLogistics_id() {
        return logistics_id;
    }
}
