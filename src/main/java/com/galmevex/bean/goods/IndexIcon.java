/*
 * Holds ten string values, one per field, each read and written through its own getter and setter
 * with no checks or conversion. Unlike the other beans in these packages it does not implement
 * Serializable, so it cannot be passed on through Java serialization as it stands.
 */
package com.galmevex.bean.goods;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null and stays null
 * until its setter runs.
 */
public class IndexIcon {
    private String icon_qijian;
    private String icon_sign;
    private String icon_new;
    private String icon_union;
    private String icon_shoplist;
    private String login_bg;
    private String icon_qiye;
    private String icon_qiugou;
    private String icon_xianhuo;
    private String icon_wuliu;

    /**
     * Setters and getters are grouped out of field order, so when adding a field check both halves
     * of the class for its pair of accessors.
     */
    public void setIcon_qijian(String icon_qijian) {
        this.icon_qijian = icon_qijian;
    }

    public void setIcon_sign(String icon_sign) {
        this.icon_sign = icon_sign;
    }

    public void setIcon_new(String icon_new) {
        this.icon_new = icon_new;
    }

    public void setIcon_union(String icon_union) {
        this.icon_union = icon_union;
    }

    public void setIcon_shoplist(String icon_shoplist) {
        this.icon_shoplist = icon_shoplist;
    }

    public void setLogin_bg(String login_bg) {
        this.login_bg = login_bg;
    }

    public String getIcon_qiye() {
        return icon_qiye;
    }

    public void setIcon_qiye(String icon_qiye) {
        this.icon_qiye = icon_qiye;
    }

    public String getIcon_qiugou() {
        return icon_qiugou;
    }

    public void setIcon_qiugou(String icon_qiugou) {
        this.icon_qiugou = icon_qiugou;
    }

    public String getIcon_xianhuo() {
        return icon_xianhuo;
    }

    public void setIcon_xianhuo(String icon_xianhuo) {
        this.icon_xianhuo = icon_xianhuo;
    }

    public String getIcon_wuliu() {
        return icon_wuliu;
    }

    public void setIcon_wuliu(String icon_wuliu) {
        this.icon_wuliu = icon_wuliu;
    }

    public String getIcon_qijian() {
        return icon_qijian;
    }

    public String getIcon_sign() {
        return icon_sign;
    }

    public String getIcon_new() {
        return icon_new;
    }

    public String getIcon_union() {
        return icon_union;
    }

    public String getIcon_shoplist() {
        return icon_shoplist;
    }

    public String getLogin_bg() {
        return login_bg;
    }
}
