/*
 * The points rules in one object: a lottery count with its description, instructions, a rate kept
 * as text, and a list of sign-in steps.
 */
package com.galmevex.bean.user;

import java.util.List;

/**
 * 积分规则：抽奖所需积分、签到奖励、抵扣比例
 */
public class IntegralRule {
    private int lottery;
    private String lottery_desc;
    private String instructions;
    private String integral_rate;
    private List<SignSetting> sign_setting;

    public int getLottery() {
        return lottery;
    }

    public String getLottery_desc() {
        return lottery_desc;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getIntegral_rate() {
        return integral_rate;
    }

    public List<SignSetting> getSign_setting() {
        return sign_setting;
    }

    /**
     * One sign-in step pairing a day count with its points; the list holds these in whatever order
     * the data sends.
     */
    public static class SignSetting {
        private int days;
        private int integral;

        public int getDays() {
            return days;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
