/*
 * A car type id and name that can be passed between screens as a Parcelable. It can only be made
 * empty or from a Parcel, so outside parcelling its fields are set by reflection.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺主营车型
 */
public class ShopCarType implements Parcelable {
    private int id;
    private String name;

    public ShopCarType() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Reads id then name, the order writeToParcel writes them; swapping either side breaks the
     * round trip.
     */
    protected ShopCarType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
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
