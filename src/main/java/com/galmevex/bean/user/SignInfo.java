/*
 * The user's points total, today's sign-in flag as an int, and the current run of consecutive
 * sign-in days.
 */
package com.galmevex.bean.user;

/**
 * 我的积分与签到状态
 */
public class SignInfo {
    private int integral;
    private int today_sign;
    private int continuity_day;

    public int getIntegral() {
        return integral;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public int getContinuity_day() {
        return continuity_day;
    }
}
