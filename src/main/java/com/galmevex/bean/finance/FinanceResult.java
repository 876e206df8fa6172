/*
 * One month of the bill: the month label and its income and expense entries.
 */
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

    /**
     * One bill entry: its type, the amount as a String, and add_time as a long.
     */
    public static class FinanceListsBean {
        private String type;
        private String money;
        private long add_time;

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public long getAdd_time() {
            return add_time;
        }
}
}
