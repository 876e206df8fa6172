/*
 * Full product details, extending SimpleGoodsInfo with purchase rules, spec data, media, shipping,
 * stock, brand, shop scores, fitting car styles and cities. The class is Serializable, and so are
 * GoodsSpecInfo, Gallery, CarstylesArr and CityInfos. Java serialization needs that of every
 * object it reaches through the lists.
 */
package com.galmevex.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 产品详情
 */
public class GoodsInfo extends SimpleGoodsInfo implements Serializable {
    /**
     * Purchase rules, held as plain ints with no checks here.
     */
    private int min_sellnum;
    private int increase;
    /**
     * is_spec is an int flag, not a boolean. spec_name1 and spec_name2 name the two spec
     * dimensions used by the spec_info combinations.
     */
    private int is_spec;
    private String spec_name1;
    private String spec_name2;
    private List<GoodsSpecInfo> spec_info;
    private List<Gallery> gallery;
    private String video_url;
    private String video_thumbnail;
    private String goods_content;
    private String freight;
    private int packet_num;
    private String packet_unit;
    private int stock;
    private int brand_id;
    private String brand_name;
    private String shop_city;
    /**
     * The three shop scores are Strings, so any arithmetic on them needs parsing first.
     */
    private String desc_score;
    private String logistics_score;
    private String service_score;
    private int shop_dp_count;
    /**
     * The car styles this product fits, and the cities tied to it.
     */
    private List<CarstylesArr> carstyles_arr;
    private List<CityInfos> city_infos;

    public int getMin_sellnum() {
        return min_sellnum;
    }

    public int getIncrease() {
        return increase;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public String getSpec_name1() {
        return spec_name1;
    }

    public String getSpec_name2() {
        return spec_name2;
    }

    public List<GoodsSpecInfo> getSpec_info() {
        return spec_info;
    }

    public List<Gallery> getGallery() {
        return gallery;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public String getFreight() {
        return freight;
    }

    public int getPacket_num() {
        return packet_num;
    }

    public String getPacket_unit() {
        return packet_unit;
    }

    public int getStock() {
        return stock;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getShop_city() {
        return shop_city;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public String getService_score() {
        return service_score;
    }

    public int getShop_dp_count() {
        return shop_dp_count;
    }

    public List<CarstylesArr> getCarstyles_arr() {
        return carstyles_arr;
    }

    public List<CityInfos> getCity_infos() {
        return city_infos;
    }

    /**
     * One gallery picture, held in a public field with no accessor.
     */
    public static class Gallery implements Serializable {
        public String goods_img;
    }

    /**
     * Each fitting row carries brand, series and style, each as both an int id and a name.
     */
    public static class CarstylesArr implements Serializable {
        public int carbrand_id;
        public String carbrand_name;
        public int carseries_id;
        public String carseries_name;
        public int carstyle_id;
        public String carstyle_name;
    }

    /**
     * One city as an int id and its name.
     */
    public static class CityInfos implements Serializable {
        public int city_id;
        public String city_name;
    }
}
