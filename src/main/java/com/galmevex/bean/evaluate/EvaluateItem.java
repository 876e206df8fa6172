/*
 * One review by the current user: the reviewed product's image and name, an int score, the text
 * and add_time. All values are read-only.
 */
package com.galmevex.bean.evaluate;

/**
 * 我的评价
 */
public class EvaluateItem {
    private String goods_img;
    private String goods_name;
    private int score;
    private String content;
    private long add_time;

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }
}
