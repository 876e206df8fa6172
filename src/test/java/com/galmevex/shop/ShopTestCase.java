/*
 * Shared base for the shop tests, relying on AppTestCase for server, idle and waitFor. logIn goes
 * through the real login endpoint and then stores the token found in the server's users table, so
 * screens opened afterwards act for that user. next, texts, tapText and tapRow read and drive
 * views as a user would: only visible views count, and each tap goes to the nearest view with a
 * click listener.
 */
package com.galmevex.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.global.BaseApp;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * A 3000dp-high screen lets lists lay out all their rows, because texts and tapRow only see rows
 * that are attached.
 */
@Config(qualifiers = "w400dp-h3000dp")
/** The shop screens' tests: log in through the server, open screens as their callers do, read rows. */
abstract class ShopTestCase extends AppTestCase {

    /** Logs the seed user in through /api/public/login (password 123456, sent as its MD5). */
    protected void logIn(String phone) throws Exception {
        // The password goes out as the lowercase hex MD5 of 123456. %02x keeps leading zeros, so
        // each byte gives two digits.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02x", b));
        }
        // setDoOutput turns the request into a POST carrying the form body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/public/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + URLEncoder.encode(phone, "UTF-8") + "&password=" + md5).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole response makes sure the login has finished before the token is looked
        // up.
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
        // The token is read from the server's database rather than parsed from the login response.
        BaseApp.saveUserInfo(phone, "123456", server.db().find("users", "username", phone).get("token").getAsString());
    }

    /** Starts the activity that the caller's last startActivity asked for. */
    protected static <T extends Activity> T next(Activity caller, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call to next answers
        // exactly one startActivity.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // A missing or different intent fails the test at once instead of building the wrong
        // screen.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup() takes the activity through its lifecycle until it is visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Activity caller() {
        // A bare Activity acts as the launcher whose started intents next() reads.
        return Robolectric.setupActivity(Activity.class);
    }

    /** The texts of the shown views with this id under the root, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A view that is not visible cuts off its whole subtree, so rows inside a hidden container
        // are not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk is depth first, taking children in index order, which gives the layout order.
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Taps the view showing this text in the newest window (pop-up, dialog or activity). */
    protected static void tapText(String text) {
        // Windows are searched starting from the one added last, so a popup or dialog wins over
        // the same text on the screen beneath it.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), text);
            if (found != null) {
                found.performClick();
                // idle runs the work posted by the click before the test goes on.
                idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" on the screen");
    }

    /** Taps the row of the list that shows this text, as a finger on the row does. */
    protected static void tapRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // The child index counts from the first visible row, so adding
                // getFirstVisiblePosition gives the adapter position. For example, child 2 with
                // first visible row 5 is position 7.
                int position = list.getFirstVisiblePosition() + i;
                // performItemClick reaches the list's item click listener, which a plain click on
                // the row view would not.
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // Climbs to the first ancestor that has a click listener; if none has one, the topmost
            // view reached is returned.
            while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
