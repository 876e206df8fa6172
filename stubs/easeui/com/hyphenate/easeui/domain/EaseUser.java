/**
 * Stand-in for the chat UI kit's user profile (the chat service is not served by any registry and
 * is not rebuilt): a chat account and the nickname shown for it; only the members this app calls.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
