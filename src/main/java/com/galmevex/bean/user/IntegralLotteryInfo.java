/*
 * One lottery prize: its id, picture and integral count as an int.
 */
package com.galmevex.bean.user;

/**
 * 抽奖奖品
 */
public class IntegralLotteryInfo {
    private int id;
    private String lottery_pic;
    private int integral;

    public int getId() {
        return id;
    }

    public String getLottery_pic() {
        return lottery_pic;
    }

    public int getIntegral() {
        return integral;
    }
}
