/*
 * A category id and name passed between screens as a Parcelable, with an empty constructor for
 * reflective filling and a Parcel constructor for rebuilding.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺经营品类
 */
public class ShopCategory implements Parcelable {
    private int category_id;
    private String category_name;

    public ShopCategory() {
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    /**
     * Zero marks that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int before the string; the Parcel constructor reads them back in this same order,
     * since a Parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category_id);
        dest.writeString(this.category_name);
    }

    protected ShopCategory(Parcel in) {
        this.category_id = in.readInt();
        this.category_name = in.readString();
    }

    public static final Parcelable.Creator<ShopCategory> CREATOR = new Parcelable.Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel source) {
            return new ShopCategory(source);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
