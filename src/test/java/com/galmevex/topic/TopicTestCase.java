package com.galmevex.topic;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.global.BaseApp;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Topic and chat tests: log a seed user in through the server stand-in. */
public abstract class TopicTestCase extends AppTestCase {

    /** Logs the seed user in (password 123456) and keeps the token as the app does. */
    protected String login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/public/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + phone + "&password=e10adc3949ba59abbe56e057f20f883e").getBytes(StandardCharsets.UTF_8));
        }
        String token = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        BaseApp.saveUserInfo(phone, "123456", token);
        return token;
    }

    /** A click, then the looper runs (ButterKnife takes one click until its next frame). */
    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The view in the tree under root showing the text, or whose class is the type given. */
    protected static View find(View root, Object textOrType) {
        if (textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(root)
                : root instanceof TextView && textOrType.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), textOrType);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the login password into the balance pay dialog and confirms. */
    protected static void typePassword(String password) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
