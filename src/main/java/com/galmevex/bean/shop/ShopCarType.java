package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺主营车型
 */
public class ShopCarType implements Parcelable {

    public ShopCarType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ShopCarType(Parcel in) {
    }

    public static final Parcelable.Creator<ShopCarType> CREATOR = new Parcelable.Creator<ShopCarType>() {
        @Override
        public ShopCarType createFromParcel(Parcel source) {
            return new ShopCarType(source);
        }

        @Override
        public ShopCarType[] newArray(int size) {
            return new ShopCarType[size];
        }
    };
}
