/*
 * One item of an order: a goods id and a quantity, held in public fields.
 */
package com.galmevex.bean;

/**
 * 开单商品（goods_arr 的一项）
 */
public class LibraryBean {
    public int goods_id;
    public int goods_num;
}
