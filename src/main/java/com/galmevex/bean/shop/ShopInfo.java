/*
 * Extends the shop summary with account, scoring, location and related-list data, and keeps the
 * Parcelable round trip working across both classes. writeToParcel lets the parent write its
 * fields first and then appends its own, and the Parcel constructor mirrors that by calling
 * super(in) before reading, so the two sequences line up field for field. The three related lists
 * travel as typed lists, each rebuilt with its element class's CREATOR. Its own CREATOR makes an
 * unparceled object come back as a ShopInfo rather than as the parent type.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopInfo extends SimpleShopInfo implements Parcelable {
    private int uid;//  int  用户ID
    private String shop_type;//  varchar  店铺类型
    private int has_technical;//  int  是否有技术力量
    private int goods_num;//  int  发布供求商品数量
    private String contact;//  varchar  联系人姓名
    private String mobile;//  varchar  联系方式
    private int is_pay;//  int  是否缴费年费
    private int status;//  int  店铺状态
    private int expire_time;//  int  到期时间
    private String balance;//  varchar  店铺余额
    private int add_time;//  int  提交时间
    private String desc_score;//  varchar  描述相符评分
    private String logistics_score;//  varchar  物流速度评分
    private String service_score;//  varchar  服务态度评分
    private int dp_count;//  int  点评数量
    /**
     * Coordinates are doubles and go through writeDouble and readDouble, so they survive parceling
     * without loss of precision.
     */
    private double longitude;//  double  经度
    private double latitude;//  double  纬度
    private int list_order;//  int  排序
    /**
     * These three lists may be null; writeTypedList records a null list as a marker and
     * createTypedArrayList turns it back into null rather than into an empty list.
     */
    private List<ShopCategory> category_infos;
    private List<ShopBrand> brand_infos;
    private List<ShopCarType> car_infos;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public int getHas_technical() {
        return has_technical;
    }

    public void setHas_technical(int has_technical) {
        this.has_technical = has_technical;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public void setDesc_score(String desc_score) {
        this.desc_score = desc_score;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public void setLogistics_score(String logistics_score) {
        this.logistics_score = logistics_score;
    }

    public String getService_score() {
        return service_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public int getDp_count() {
        return dp_count;
    }

    public void setDp_count(int dp_count) {
        this.dp_count = dp_count;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getList_order() {
        return list_order;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    public List<ShopCategory> getCategory_infos() {
        return category_infos;
    }

    public void setCategory_infos(List<ShopCategory> category_infos) {
        this.category_infos = category_infos;
    }

    public List<ShopBrand> getBrand_infos() {
        return brand_infos;
    }

    public void setBrand_infos(List<ShopBrand> brand_infos) {
        this.brand_infos = brand_infos;
    }

    public List<ShopCarType> getCar_infos() {
        return car_infos;
    }

    public void setCar_infos(List<ShopCarType> car_infos) {
        this.car_infos = car_infos;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must come first, because the Parcel constructor calls super(in)
        // before reading anything else; swapping the two would shift every later read.
        super.writeToParcel(dest, flags);
        // Each write here has a matching read at the same position in ShopInfo(Parcel); adding,
        // removing or reordering a field means changing both, or later reads pick up the bytes of
        // a different field.
        dest.writeInt(this.uid);
        dest.writeString(this.shop_type);
        dest.writeInt(this.has_technical);
        dest.writeInt(this.goods_num);
        dest.writeString(this.contact);
        dest.writeString(this.mobile);
        dest.writeInt(this.is_pay);
        dest.writeInt(this.status);
        dest.writeInt(this.expire_time);
        dest.writeString(this.balance);
        dest.writeInt(this.add_time);
        dest.writeString(this.desc_score);
        dest.writeString(this.logistics_score);
        dest.writeString(this.service_score);
        dest.writeInt(this.dp_count);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.list_order);
        // The lists go last and in this order, categories, brands, car types, matching the three
        // createTypedArrayList calls.
        dest.writeTypedList(this.category_infos);
        dest.writeTypedList(this.brand_infos);
        dest.writeTypedList(this.car_infos);
    }

    /**
     * Leaves every field, including the parent's, at its default, with all three lists null.
     */
    public ShopInfo() {
    }

    /**
     * Used by CREATOR to rebuild an object; it expects a Parcel positioned at data laid out by
     * writeToParcel.
     */
    protected ShopInfo(Parcel in) {
        super(in);
        this.uid = in.readInt();
        this.shop_type = in.readString();
        this.has_technical = in.readInt();
        this.goods_num = in.readInt();
        this.contact = in.readString();
        this.mobile = in.readString();
        this.is_pay = in.readInt();
        this.status = in.readInt();
        this.expire_time = in.readInt();
        this.balance = in.readString();
        this.add_time = in.readInt();
        this.desc_score = in.readString();
        this.logistics_score = in.readString();
        this.service_score = in.readString();
        this.dp_count = in.readInt();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.list_order = in.readInt();
        // Each element is rebuilt through its type's own CREATOR, so ShopCategory, ShopBrand and
        // ShopCarType must also keep their own writes and reads in matching order.
        this.category_infos = in.createTypedArrayList(ShopCategory.CREATOR);
        this.brand_infos = in.createTypedArrayList(ShopBrand.CREATOR);
        this.car_infos = in.createTypedArrayList(ShopCarType.CREATOR);
    }

    /**
     * Android looks up CREATOR on the concrete class, so this field rebuilds a full ShopInfo
     * instead of the parent's CREATOR building a SimpleShopInfo.
     */
    public static final Parcelable.Creator<ShopInfo> CREATOR = new Parcelable.Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new ShopInfo[size];
        }
    };
}
