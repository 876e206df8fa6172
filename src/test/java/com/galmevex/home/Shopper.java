package com.galmevex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.global.BaseApp;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** Test steps of the home and goods areas: logging in, following the screen the app starts. */
public final class Shopper {

    private Shopper() {
    }

    /** Logs in through the server's login route (the app sends the password's MD5). */
    public static void login(BackendServer server, String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/public/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + phone + "&password=e10adc3949ba59abbe56e057f20f883e").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        BaseApp.saveUserInfo(phone, "123456",
                JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
    }

    /** The rows a list adapter holds. */
    public static <T> List<T> items(BaseQuickAdapter<T, ?> adapter) {
        List<T> items = new ArrayList<>();
        while (adapter.getItem(items.size()) != null) {
            items.add(adapter.getItem(items.size()));
        }
        return items;
    }

    /** The intent of the screen the activity asked for, checked to be of that class. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return intent;
    }

    /** Starts the screen the activity asked for, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}
