/*
 * Holds a user's profile and shop data as a read-only serializable value. Every field is private
 * and exposed only through a getter, and no setter or constructor is shown, so the fields are
 * filled by something that writes them directly, such as Java deserialization.
 */
package com.galmevex.bean.user;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private int shop_level;
    private String banner;
    private int shop_status;
    /**
     * The balance is the only floating-point field; every other number here, the time fields
     * included, is an int.
     */
    private double balance;
    private int shop_id;
    private int id;
    private int sex;
    private int birthday;
    private int score;
    private int coin;
    private int create_time;
    private String user_login;
    private String user_nickname;
    private String user_email;
    private String avatar;
    private String signature;
    private String mobile;
    /**
     * Start and end of an expiry window, each read through its own getter; nothing here checks
     * that the start comes before the end.
     */
    private int expire_time_start;
    private int expire_time_end;

    public int getExpire_time_start() {
        return expire_time_start;
    }

    public int getExpire_time_end() {
        return expire_time_end;
    }

    public int getShop_level() {
        return shop_level;
    }

    public String getBanner() {
        return banner;
    }

    public double getBalance() {
        return balance;
    }

    public int getShop_status() {
        return shop_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public int getScore() {
        return score;
    }

    public int getCoin() {
        return coin;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getMobile() {
        return mobile;
    }
}
