/*
 * A union (group-buy) product: list and union price, a deposit, a minimum quantity, start flag,
 * order and sign-up counts, an expiry time, spec combinations and the users who have reserved. It
 * is Parcelable. writeToParcel and the Parcel constructor must keep the same order: twelve int or
 * String fields, one long, then two lists. The lists hold Serializable items, GoodsSpecInfo and
 * UnionUser, so Parcel.writeList writes each item by Java serialization.
 */
package com.galmevex.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 联盟（团购）产品：联盟价、定金、截止时间、已预定用户
 */
public class UnionGoods implements Parcelable {
    private int id;
    private int goods_id;
    private String goods_name;
    private String goods_pic;
    private String market_price;
    private String price;
    private String presell;
    private int min_sellnum;
    private int is_spec;
    private int is_start;
    private int order_num;
    private int sign_num;
    /**
     * Stored as a long and written with writeLong, so the full value survives the parcel.
     */
    private long expire_time;
    private List<GoodsSpecInfo> spec_info;
    private List<UnionUser> user_order_list;

    /**
     * Leaves every field at its default, so both lists are null until filled.
     */
    public UnionGoods() {
    }

    public int getId() {
        return id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getPresell() {
        return presell;
    }

    public int getMin_sellnum() {
        return min_sellnum;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public int getIs_start() {
        return is_start;
    }

    public int getOrder_num() {
        return order_num;
    }

    public int getSign_num() {
        return sign_num;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public List<GoodsSpecInfo> getSpec_info() {
        return spec_info;
    }

    public List<UnionUser> getUser_order_list() {
        return user_order_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the exact order the Parcel constructor reads. Any field added or
        // moved must change in both places.
        dest.writeInt(this.id);
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_pic);
        dest.writeString(this.market_price);
        dest.writeString(this.price);
        dest.writeString(this.presell);
        dest.writeInt(this.min_sellnum);
        dest.writeInt(this.is_spec);
        dest.writeInt(this.is_start);
        dest.writeInt(this.order_num);
        dest.writeInt(this.sign_num);
        dest.writeLong(this.expire_time);
        // For a null list, writeList writes only a -1 count. readList then adds nothing, so the
        // list comes back empty, not null.
        dest.writeList(this.spec_info);
        dest.writeList(this.user_order_list);
    }

    protected UnionGoods(Parcel in) {
        this.id = in.readInt();
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_pic = in.readString();
        this.market_price = in.readString();
        this.price = in.readString();
        this.presell = in.readString();
        this.min_sellnum = in.readInt();
        this.is_spec = in.readInt();
        this.is_start = in.readInt();
        this.order_num = in.readInt();
        this.sign_num = in.readInt();
        this.expire_time = in.readLong();
        // readList fills an existing list rather than returning one, so an empty list is created
        // before each read.
        this.spec_info = new ArrayList<GoodsSpecInfo>();
        // The class loader resolves the element classes written with each list item.
        in.readList(this.spec_info, GoodsSpecInfo.class.getClassLoader());
        this.user_order_list = new ArrayList<UnionUser>();
        in.readList(this.user_order_list, UnionUser.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel. newArray only
     * allocates.
     */
    public static final Parcelable.Creator<UnionGoods> CREATOR = new Parcelable.Creator<UnionGoods>() {
        @Override
        public UnionGoods createFromParcel(Parcel source) {
            return new UnionGoods(source);
        }

        @Override
        public UnionGoods[] newArray(int size) {
            return new UnionGoods[size];
        }
    };

    /**
     * One user who reserved the product: nickname, avatar, reserved quantity and add_time. It is
     * Serializable so writeList can store it inside the parcel.
     */
    public static class UnionUser implements Serializable {
        private String user_nickname;
        private String avatar;
        private int num;
        private long add_time;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getNum() {
            return num;
        }

        public long getAdd_time() {
            return add_time;
        }
    }
}
