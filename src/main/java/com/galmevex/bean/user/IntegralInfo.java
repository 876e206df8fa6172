/*
 * Groups a day's points records under one date string; each Record pairs a title with its points,
 * kept as text with no numeric parsing.
 */
package com.galmevex.bean.user;

import java.util.List;

/**
 * 积分记录：一天的明细
 */
public class IntegralInfo {
    private String date;
    private List<Record> list;

    public String getDate() {
        return date;
    }

    public List<Record> getList() {
        return list;
    }

    public static class Record {
        private String title;
        private String integral;

        public String getTitle() {
            return title;
        }

        public String getIntegral() {
            return integral;
        }
    }
}
