/*
 * A bank card's bank name, card number and image, passed between screens as a Parcelable. All
 * three are strings, so the parcel is just three strings in a row.
 */
package com.galmevex.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行卡
 */
public class BankInfo implements Parcelable {
    private String bank_name;
    private String bank_no;
    private String bankimage;

    public BankInfo() {
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getBankimage() {
        return bankimage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_no);
        dest.writeString(this.bankimage);
    }

    /**
     * Reads name, number, image in the order writeToParcel writes them; since a Parcel carries no
     * field names, reordering either side would swap values silently.
     */
    protected BankInfo(Parcel in) {
        this.bank_name = in.readString();
        this.bank_no = in.readString();
        this.bankimage = in.readString();
    }

    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
