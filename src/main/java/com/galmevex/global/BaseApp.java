package com.galmevex.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galmevex.rongim.msgitem.GoodsMessageProvider;
import com.galmevex.rongim.plugin.GoodsPlugin;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.util.PrefereUtils;

import io.rong.imkit.RongIM;

/**
 * The Application: holds the login state (token) and the chosen city for every screen.
 */
public class BaseApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        RongIM.registerMessageTemplate(new GoodsMessageProvider());
        RongIM.registerPluginModule(new GoodsPlugin());
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getToken() {
        return PrefereUtils.getInstance().getToken();
    }

    public static boolean isLogin() {
        return PrefereUtils.getInstance().isLogin();
    }

    /**
     * Keeps the login: the phone and password fill the login form next time (the logins pass an
     * empty password, so none is kept), the token goes with every request.
     */
    public static void saveUserInfo(String phone, String password, String token) {
        PrefereUtils.getInstance().saveUser(phone, password, token);
    }

    /** The city the lists are for; 北京市 until another is chosen. */
    public static String getCity() {
        String city = PrefereUtils.getInstance().getCity();
        return TextUtils.isEmpty(city) ? "北京市" : city;
    }

    public static String getCityId() {
        return PrefereUtils.getInstance().getCityId();
    }

    public static void saveCityId(String cityId) {
        PrefereUtils.getInstance().saveCityId(cityId);
    }

    /** Returns to the home screen, closing the screens above it. */
    public static void backHome() {
        Intent intent = new Intent(sContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        sContext.startActivity(intent);
    }
}
