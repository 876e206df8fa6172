package com.galmevex.bean.goods;

import java.io.Serializable;

/**
 * 产品的一个规格组合：价格、库存
 */
public class GoodsSpecInfo implements Serializable {
    /**
     * One spec combination of a product. spec1 and spec2 are int ids, and spec1_value and
     * spec2_value are their texts. price, quantity, union_price and union_presell are all Strings,
     * so arithmetic needs parsing. Only quantity and union_price have setters, so they are the
     * values a caller can change after loading. The class is Serializable, which lets UnionGoods
     * write lists of it into a Parcel.
     */
    private int id;
    private int spec1;
    private int spec2;
    private String spec1_value;
    private String spec2_value;
    private String spec_img;
    private String price;
    private String quantity;
    private String union_price;
    private String union_presell;

    public int getId() {
        return id;
    }

    public int getSpec1() {
        return spec1;
    }

    public int getSpec2() {
        return spec2;
    }

    public String getSpec1_value() {
        return spec1_value;
    }

    public String getSpec2_value() {
        return spec2_value;
    }

    public String getSpec_img() {
        return spec_img;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnion_price() {
        return union_price;
    }

    public void setUnion_price(String union_price) {
        this.union_price = union_price;
    }

    public String getUnion_presell() {
        return union_presell;
    }
}
