package com.galmevex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of login, register and the SMS code requests: code 200 means success.
 */
public class LoginResponse extends AbstractResponse {

    @SerializedName("data")
    private LoginInfo loginInfo;

    public int getCode() {
        return code;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public static class LoginInfo {
        private String token;
        private String code;

        public String getToken() {
            return token;
        }

        /** The SMS code the server sent. */
        public String getCode() {
            return code;
        }
    }
}
