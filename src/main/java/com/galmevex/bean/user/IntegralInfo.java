package com.galmevex.bean.user;

import java.util.List;

/**
 * 积分记录：一天的明细
 */
public class IntegralInfo {
    private String date;
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
