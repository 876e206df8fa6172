/*
 * One favourite shop: id, name, picture and a text of its main products, filled by reflection
 * since it has only getters.
 */
package com.galmevex.bean.shop;

/**
 * 收藏的店铺
 */
public class ShopCollect {
    private int shop_id;
    private String shop_name;
    private String pic;
    private String main_product;

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPic() {
        return pic;
    }

    public String getMain_product() {
        return main_product;
    }
}
