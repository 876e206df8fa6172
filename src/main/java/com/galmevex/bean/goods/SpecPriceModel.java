/*
 * One line of an order or cart addition: product id, name and image, the chosen spec id and
 * values, unit price, union price and deposit, and a quantity. It is filled through setters and
 * sent as JSON. Being Parcelable, it can pass between Android components. writeToParcel and the
 * protected Parcel constructor must handle the same fields in the same order and with the same
 * types.
 */
package com.galmevex.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单/加入购物车的一项：产品、规格、单价、数量（以 JSON 提交）
 */
public class SpecPriceModel implements Parcelable {
    /**
     * goods_id has a setter but no getter, so it is read back only through the parcel or
     * serialization.
     */
    private int goods_id;
    private String goods_name;
    private String goods_img;
    private String specprice_id;
    private String spec_value1;
    private String spec_value2;
    private String spec_price;
    private String union_price;
    private String union_presell;
    /**
     * The quantity is a String, so counting with it needs parsing.
     */
    private String num;

    /**
     * Leaves every field null or 0 until the setters fill them.
     */
    public SpecPriceModel() {
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setSpecprice_id(String specprice_id) {
        this.specprice_id = specprice_id;
    }

    public void setSpec_value1(String spec_value1) {
        this.spec_value1 = spec_value1;
    }

    public void setSpec_value2(String spec_value2) {
        this.spec_value2 = spec_value2;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }

    public void setUnion_price(String union_price) {
        this.union_price = union_price;
    }

    public void setUnion_presell(String union_presell) {
        this.union_presell = union_presell;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getSpec_value1() {
        return spec_value1;
    }

    public String getSpec_value2() {
        return spec_value2;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values: goods_id as an int first, then nine Strings. A new field must be
        // added at the same place here and in the Parcel constructor.
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_img);
        dest.writeString(this.specprice_id);
        dest.writeString(this.spec_value1);
        dest.writeString(this.spec_value2);
        dest.writeString(this.spec_price);
        dest.writeString(this.union_price);
        dest.writeString(this.union_presell);
        dest.writeString(this.num);
    }

    /**
     * Reads back in exactly the write order. Swapping two String writes, such as spec_value1 and
     * spec_value2, would swap their values silently, and a type mismatch would shift every later
     * field.
     */
    protected SpecPriceModel(Parcel in) {
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_img = in.readString();
        this.specprice_id = in.readString();
        this.spec_value1 = in.readString();
        this.spec_value2 = in.readString();
        this.spec_price = in.readString();
        this.union_price = in.readString();
        this.union_presell = in.readString();
        this.num = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. createFromParcel calls the
     * Parcel constructor, and newArray only allocates an array.
     */
    public static final Parcelable.Creator<SpecPriceModel> CREATOR = new Parcelable.Creator<SpecPriceModel>() {
        @Override
        public SpecPriceModel createFromParcel(Parcel source) {
            return new SpecPriceModel(source);
        }

        @Override
        public SpecPriceModel[] newArray(int size) {
            return new SpecPriceModel[size];
        }
    };
}
