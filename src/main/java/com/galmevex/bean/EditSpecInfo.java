/*
 * Spec entry under edit. The constructor chosen decides which fields are filled: a main or sub
 * spec by name with an optional id and image, or a combination row with a price. Fields left out
 * stay null, and spec_id stays 0.
 */
package com.galmevex.bean;

import java.io.Serializable;

/**
 * 编辑中的规格项：主规格、副规格或组合（带价格）
 */
public class EditSpecInfo implements Serializable {
    private int spec_id;
    private String specName;
    private String specImg;
    private String price;

    /**
     * Name-only entry: spec_id is 0, and the image and price are null.
     */
    public EditSpecInfo(String specName) {
        this.specName = specName;
    }

    public EditSpecInfo(int spec_id, String specImg, String specName) {
        this.spec_id = spec_id;
        this.specImg = specImg;
        this.specName = specName;
    }

    public EditSpecInfo(int spec_id, String specName) {
        this.spec_id = spec_id;
        this.specName = specName;
    }

    /**
     * Combination row. price is the only field that can change later, through setPrice.
     */
    public EditSpecInfo(String specName, String price) {
        this.specName = specName;
        this.price = price;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public String getSpecName() {
        return specName;
    }

    public String getSpecImg() {
        return specImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
