/*
 * The outcome of one draw, holding only the id of the awarded prize.
 */
package com.galmevex.bean.user;

/**
 * 抽奖结果
 */
public class Lottery {
    private int awards_id;

    public int getAwards_id() {
        return awards_id;
    }
}
