package com.galmevex.bean.finance;

import java.util.List;

/**
 * 账单：一个月的收支明细
 */
public class FinanceResult {
    private String month;
    private List<FinanceListsBean> financeLists;

    public String getMonth() {
        return month;
    }

    public List<FinanceListsBean> getFinanceLists() {
        return financeLists;
    }

    public static class FinanceListsBean {
    }
}
