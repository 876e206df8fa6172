/*
 * Holds a lightweight goods record whose fields are filled either by the four-argument constructor
 * or by Gson, which writes private fields reflectively and so needs no setters. After that, only
 * the view count, the collect flag and the isSelect flag can be changed through setters; every
 * other field is read-only once the object is built.
 */
package com.galmevex.bean.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleGoodsInfo implements Serializable {
    //"id":"1","goods_name":"螺纹钢","goods_img":"xxx/xxx.png","price":"3123.00","is_collect":"1"
    private int id;
    private String goods_name;
    private String goods_img;
    /**
     * price is kept as text, so a value such as "3123.00" keeps its two decimals exactly as
     * received, and any arithmetic has to parse it first.
     */
    private String price;
    private String unit;
    /*店铺名称*/
    private String shop_name;
    private String category_name;
    private int is_collect;
    private int shop_id;
    private int sell_count;
    private String type;
    private int cid;
    private int city;
    private String city_name;
    private int is_hot;
    private int is_recommend;
    private int status;
    private String sign_num;
    private String goods_pic;
    private int view_num;
    /**
     * isSelect has no key in the sample payload above, so it stays false until setSelect is
     * called.
     */
    private boolean isSelect;
    /**
     * Gson reads the JSON key user_login into im_account, so a payload key spelled im_account
     * would not fill this field.
     */
    @SerializedName("user_login")
    private String im_account;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getType() {
        return type;
    }

    public String getSign_num() {
        return sign_num;
    }

    public SimpleGoodsInfo() {
    }

    /**
     * Leaves every other field at 0, null or false, including is_collect, unit and im_account.
     */
    public SimpleGoodsInfo(int id, String goods_name, String goods_img, String price) {
        this.id = id;
        this.goods_name = goods_name;
        this.goods_img = goods_img;
        this.price = price;
    }

    public String getIm_account() {
        return im_account;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getSell_count() {
        return sell_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCid() {
        return cid;
    }

    public int getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getStatus() {
        return status;
    }
}
