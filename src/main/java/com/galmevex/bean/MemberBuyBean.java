/*
 * Topic membership prices for a single use, a month and a season, each held as a String.
 * topic_instructions holds the accompanying text.
 */
package com.galmevex.bean;

/**
 * 话题会员价格
 */
public class MemberBuyBean {
    private String topic_once;
    private String topic_month;
    private String topic_season;
    private String topic_instructions;

    public String getTopic_once() {
        return topic_once;
    }

    public String getTopic_month() {
        return topic_month;
    }

    public String getTopic_season() {
        return topic_season;
    }

    public String getTopic_instructions() {
        return topic_instructions;
    }
}
