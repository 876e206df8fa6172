/*
 * Holds a shop summary, including a list of its goods, and makes it Parcelable so it can be
 * written to and rebuilt from an Android Parcel, with ShopInfo extending the same layout.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order that differs from
 * the declaration order, so the two methods must be kept in step with each other rather than with
 * the field list. The goods list is the only value written generically, since its elements are
 * Serializable rather than Parcelable.
 */
package com.galmevex.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmevex.bean.goods.SimpleGoodsInfo;

import java.util.List;

public class SimpleShopInfo implements Parcelable {

    /**
     * Province, city and area are stored both as int codes and as the matching text strings; each
     * is set separately and nothing keeps the two sets in agreement.
     */
    private int id;
    private String shop_name;
    private String pic;
    private String pic2;
    private int province;
    private int city;
    private int area;
    private String address;
    private int is_recommend;
    private String main_product;
    private String avatar;
    private int shop_level;
    private int is_zhizhao;
    private String province_text;
    private String city_text;
    private String area_text;
    private int is_collect;
    private String level_icon;
    private String username;
    private String company_profile;
    private String fax;
    private String website;
    private String zizhao_img;

    public String getCompany_profile() {
        return company_profile;
    }

    public String getFax() {
        return fax;
    }

    public String getWebsite() {
        return website;
    }

    public String getZizhao_img() {
        return zizhao_img;
    }

    /**
     * No setter exists, so among this class's methods only the Parcel constructor assigns it.
     */
    private List<SimpleGoodsInfo> goods_list;

    public List<SimpleGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public void setCompany_profile(String company_profile) {
        this.company_profile = company_profile;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setZizhao_img(String zizhao_img) {
        this.zizhao_img = zizhao_img;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setMain_product(String main_product) {
        this.main_product = main_product;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setShop_level(int shop_level) {
        this.shop_level = shop_level;
    }

    public void setIs_zhizhao(int is_zhizhao) {
        this.is_zhizhao = is_zhizhao;
    }

    public void setProvince_text(String province_text) {
        this.province_text = province_text;
    }

    public void setCity_text(String city_text) {
        this.city_text = city_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPic() {
        return pic;
    }

    public String getPic2() {
        return pic2;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getMain_product() {
        return main_product;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getShop_level() {
        return shop_level;
    }

    public int getIs_zhizhao() {
        return is_zhizhao;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getArea_text() {
        return area_text;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getLevel_icon() {
        return level_icon;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Leaves every field at its default, with goods_list null.
     */
    public SimpleShopInfo() {
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, not the declaration order, is the parcel layout; for example
        // main_product is written after username although it is declared earlier, and the
        // constructor reads it at that same point.
        dest.writeInt(this.id);
        dest.writeString(this.shop_name);
        dest.writeString(this.pic);
        dest.writeString(this.pic2);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.area);
        dest.writeString(this.address);
        dest.writeInt(this.is_recommend);
        dest.writeString(this.avatar);
        dest.writeInt(this.shop_level);
        dest.writeInt(this.is_zhizhao);
        dest.writeString(this.province_text);
        dest.writeString(this.city_text);
        dest.writeString(this.area_text);
        dest.writeInt(this.is_collect);
        dest.writeString(this.level_icon);
        dest.writeString(this.username);
        dest.writeString(this.main_product);
        dest.writeString(this.company_profile);
        dest.writeString(this.fax);
        dest.writeString(this.website);
        dest.writeString(this.zizhao_img);
        // writeList writes each element through writeValue, which stores SimpleGoodsInfo objects
        // by Java serialization because the class is Serializable; a null list is written as a
        // marker and comes back as null.
        dest.writeList(this.goods_list);
}

    /**
     * Reads back in exactly the order writeToParcel wrote; ShopInfo calls this first and then
     * keeps reading from the same Parcel, so this method must consume exactly what the parent
     * wrote, no more and no less.
     */
    protected SimpleShopInfo(Parcel in) {
        this.id = in.readInt();
        this.shop_name = in.readString();
        this.pic = in.readString();
        this.pic2 = in.readString();
        this.province = in.readInt();
        this.city = in.readInt();
        this.area = in.readInt();
        this.address = in.readString();
        this.is_recommend = in.readInt();
        this.avatar = in.readString();
        this.shop_level = in.readInt();
        this.is_zhizhao = in.readInt();
        this.province_text = in.readString();
        this.city_text = in.readString();
        this.area_text = in.readString();
        this.is_collect = in.readInt();
        this.level_icon = in.readString();
        this.username = in.readString();
        this.main_product = in.readString();
        this.company_profile = in.readString();
        this.fax = in.readString();
        this.website = in.readString();
        this.zizhao_img = in.readString();
        // The SimpleGoodsInfo class loader lets the deserializer resolve the element class;
        // readArrayList returns an ArrayList, or null when a null list was written.
        this.goods_list = in.readArrayList(SimpleGoodsInfo.class.getClassLoader());
}

    /**
     * Used by Android to rebuild a SimpleShopInfo from a Parcel and to create arrays of it.
     */
    public static final Creator<SimpleShopInfo> CREATOR = new Creator<SimpleShopInfo>() {
        @Override
        public SimpleShopInfo createFromParcel(Parcel source) {
            return new SimpleShopInfo(source);
        }

        @Override
        public SimpleShopInfo[] newArray(int size) {
            // Array entries start as null.
            return new SimpleShopInfo[size];
        }
    };
}
