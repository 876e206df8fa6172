/*
 * One page of a list: the total count, the current and last page numbers, and the items of this
 * page. The items are typed by T.
 */
package com.galmevex.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list.
 */
public class Page<T> implements Serializable {

    private int total;
    private int current_page;
    private int last_page;
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<T> getData() {
        return data;
    }
}
