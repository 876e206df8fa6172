/*
 * Contents of an order confirmation: the shop, the SpecPriceModel lines picked for it, and the
 * shipping fee. The constructor takes the shop and lines, and the fee is set afterwards. The
 * object is Parcelable, so the parcel write and the Parcel constructor must keep the same order:
 * shop, list, fee.
 */
package com.galmevex.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmevex.bean.shop.SimpleShopInfo;

import java.util.List;

/**
 * 确认订单的内容：店铺、所选规格、运费
 */
public class SpecPriceModelList implements Parcelable {
    private SimpleShopInfo simpleShopInfo;
    private List<SpecPriceModel> specPriceModels;
    /**
     * Not set by the constructor, so it stays null until setShippingFee is called.
     */
    private String shippingFee;

    public SpecPriceModelList(SimpleShopInfo simpleShopInfo, List<SpecPriceModel> specPriceModels) {
        this.simpleShopInfo = simpleShopInfo;
        this.specPriceModels = specPriceModels;
    }

    public SimpleShopInfo getSimpleShopInfo() {
        return simpleShopInfo;
    }

    public List<SpecPriceModel> getSpecPriceModels() {
        return specPriceModels;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the shop, which is why reading it needs a
        // class loader. writeTypedList stores the lines without class names.
        dest.writeParcelable(this.simpleShopInfo, flags);
        dest.writeTypedList(this.specPriceModels);
        dest.writeString(this.shippingFee);
    }

    protected SpecPriceModelList(Parcel in) {
        // Uses SimpleShopInfo's class loader to resolve the class name written with the shop.
        this.simpleShopInfo = in.readParcelable(SimpleShopInfo.class.getClassLoader());
        // Because no class names were written, the lines are rebuilt through
        // SpecPriceModel.CREATOR. A null list written by writeTypedList comes back as null.
        this.specPriceModels = in.createTypedArrayList(SpecPriceModel.CREATOR);
        this.shippingFee = in.readString();
    }

    public static final Parcelable.Creator<SpecPriceModelList> CREATOR = new Parcelable.Creator<SpecPriceModelList>() {
        @Override
        public SpecPriceModelList createFromParcel(Parcel source) {
            return new SpecPriceModelList(source);
        }

        @Override
        public SpecPriceModelList[] newArray(int size) {
            return new SpecPriceModelList[size];
        }
    };
}
