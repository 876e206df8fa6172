package com.galmevex.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.global.BaseApp;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Order and wallet tests: a seed user logged in through the server stand-in. */
public abstract class WalletTestCase extends AppTestCase {

    /** Logs the seed user in (password 123456) and keeps the token as the app does (no password). */
    protected void login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/public/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + phone + "&password=e10adc3949ba59abbe56e057f20f883e").getBytes(StandardCharsets.UTF_8));
        }
        String token = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        BaseApp.saveUserInfo(phone, "", token);
    }

    protected JsonObject row(String table, Object id) {
        return server.db().find(table, "id", id);
    }

    /** The activity that the caller's last start asked for, set up as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity caller, Class<T> type) throws Exception {
        try {
            waitFor(() -> Shadows.shadowOf(caller).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + type.getSimpleName() + "; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A tap, then what it posts (ButterKnife takes the next tap only after that). */
    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Types the password into the open password dialog and taps 确定. */
    protected static void enterPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class, null).setText(password);
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the button of that text in the open dialog (action sheets, pickers). */
    protected static void tap(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text).performClick();
        idle();
    }

    /** Turns the open picker's wheel to the option and taps 确定. */
    protected static void pick(int option) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null).setValue(option);
        tap("确定");
    }

    /** Hands the result the called screen set back to its caller, as the system does on finish. */
    protected static void returnResult(Activity caller, Intent request, Activity called) {
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(called).getResultCode(),
                Shadows.shadowOf(called).getResultIntent());
    }

    /** The rows a list's adapter makes for its data (headers and footers left out). */
    protected static java.util.List<View> rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
