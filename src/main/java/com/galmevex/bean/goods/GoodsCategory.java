/*
 * Models a category node whose zifenlei list holds child categories of the same type, so nodes
 * form a tree of any depth. It also carries two selection flags, isChoose and is_select, which are
 * set and read separately with nothing linking them. Being Serializable, a node takes its whole
 * subtree with it when serialized.
 */
package com.galmevex.bean.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsCategory implements Serializable {
    private int id;
    private String name;
    private String main_color;
    private String icon;
    private String pic;
    /**
     * parent_id is a String while id is an int, so matching a child to its parent needs a
     * conversion on one side, for example id 5 against parent_id "5".
     */
    private String parent_id;
    private int is_recommend;
    private String list_order;
    private boolean isChoose;
    private boolean is_select;

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    /**
     * Each child is itself a GoodsCategory that may have its own zifenlei; the field stays null
     * until set, so code walking the tree must handle both null and empty lists.
     */
    private List<GoodsCategory> zifenlei;

    public GoodsCategory() {
    }

    /**
     * Sets only id and name; every other field keeps its default of 0, null or false, including a
     * null zifenlei.
     */
    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public List<GoodsCategory> getZifenlei() {
        return zifenlei;
    }

    public void setZifenlei(List<GoodsCategory> zifenlei) {
        this.zifenlei = zifenlei;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMain_color(String main_color) {
        this.main_color = main_color;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setList_order(String list_order) {
        this.list_order = list_order;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean chose) {
        isChoose = chose;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMain_color() {
        return main_color;
    }

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public String getParent_id() {
        return parent_id;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public String getList_order() {
        return list_order;
    }
}
