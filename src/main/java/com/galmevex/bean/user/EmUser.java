/*
 * A chat user's login, nickname, shop name and avatar, filled by reflection since the class has
 * only getters.
 */
package com.galmevex.bean.user;

/**
 * 聊天用户的昵称、店铺名、头像
 */
public class EmUser {
    private String user_login;
    private String user_nickname;
    private String shop_name;
    private String avatar;

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAvatar() {
        return avatar;
    }
}
