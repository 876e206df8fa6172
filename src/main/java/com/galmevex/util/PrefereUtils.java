/*
 * Reads and writes the user's saved state in one private SharedPreferences file, user_info,
 * through a lazily created single instance. Getters return "" or 0 when nothing is saved, and
 * every save uses apply, which updates memory at once and writes the file in the background.
 * saveUser stores phone, password and token together and marks the user logged in.
 */
package com.galmevex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmevex.global.BaseApp;

/**
 * The user's settings kept between starts: login, city, own shop and pictures.
 */
public class PrefereUtils {

    private static PrefereUtils sInstance;
    private final SharedPreferences mPreferences;

    private PrefereUtils(Context context) {
        mPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both create the instance; it uses BaseApp's context, not
     * a caller's activity.
     */
    public static synchronized PrefereUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PrefereUtils(BaseApp.getContext());
        }
        return sInstance;
    }

    public void saveUser(String phone, String password, String token) {
        mPreferences.edit().putString("phone", phone).putString("password", password)
                .putString("token", token).putBoolean("is_login", true).apply();
    }

    public boolean isLogin() {
        // False until saveUser has run.
        return mPreferences.getBoolean("is_login", false);
    }

    public boolean isProtocolAgreed() {
        // False until saveProtocolAgreed runs; no method in this class clears it.
        return mPreferences.getBoolean("protocol_agreed", false);
    }

    public void saveProtocolAgreed() {
        mPreferences.edit().putBoolean("protocol_agreed", true).apply();
    }

    public String getLastPhone() {
        return mPreferences.getString("phone", "");
    }

    public String getPassword() {
        return mPreferences.getString("password", "");
    }

    public String getToken() {
        return mPreferences.getString("token", "");
    }

    public String getCity() {
        return mPreferences.getString("city", "");
    }

    public String getCityId() {
        return mPreferences.getString("city_id", "");
    }

    public void saveCityId(String cityId) {
        mPreferences.edit().putString("city_id", cityId).apply();
    }

    public int getMyShopId() {
        // 0 when no shop id was saved.
        return mPreferences.getInt("my_shop_id", 0);
    }

    public void saveMyShopId(int shopId) {
        mPreferences.edit().putInt("my_shop_id", shopId).apply();
    }

    public String getAvatar() {
        return mPreferences.getString("avatar", "");
    }

    public void saveAvatar(String avatar) {
        mPreferences.edit().putString("avatar", avatar).apply();
    }

    public String getUserBanner() {
        return mPreferences.getString("user_banner", "");
    }

    public void saveUserBanner(String banner) {
        mPreferences.edit().putString("user_banner", banner).apply();
    }
}
