package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺主营品牌
 */
public class ShopBrand implements Parcelable {
    private int brand_id;
    private String brand_name;

    public ShopBrand() {
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
    }

    protected ShopBrand(Parcel in) {
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
    }

    public static final Parcelable.Creator<ShopBrand> CREATOR = new Parcelable.Creator<ShopBrand>() {
        @Override
        public ShopBrand createFromParcel(Parcel source) {
            return new ShopBrand(source);
        }

        @Override
        public ShopBrand[] newArray(int size) {
            return new ShopBrand[size];
        }
    };
}
