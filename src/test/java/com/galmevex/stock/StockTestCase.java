/*
 * Shared base for the stock screen tests. Before each test it logs in over HTTP to the test server
 * and stores the token, so screens make their requests as seed user 2. Static helpers build
 * activities with Robolectric, follow the Intent a screen started and hand results back. Others
 * reach into RecyclerViews, ListViews, dialogs and popups by forcing a layout or walking the view
 * tree, so tests can click and read views with no window on screen.
 */
package com.galmevex.stock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.global.BaseApp;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The 进销存 screens belong to a seller: each test runs as seed user 2, who owns the seeded stock. */
abstract class StockTestCase extends AppTestCase {

    /**
     * Runs before every test of each subclass, so every screen starts logged in.
     */
    @Before
    public void logInTheSeller() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/public/login").openConnection();
        // Writing a body makes HttpURLConnection send a POST carrying the form fields.
        c.setDoOutput(true);
        // the app sends the MD5 of the password
        c.getOutputStream().write("username=13800000002&password=e14fcd72fc01736928c70c08a0328de5"
                .getBytes(StandardCharsets.UTF_8));
        // The token is read from data.token of the JSON reply; a reply without a data object
        // throws here and fails the test before it starts.
        String token = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        BaseApp.saveUserInfo("13800000002", "123456", token);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible before
        // returning it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the activity started last, opened with the Intent it built. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the Intent off the shadow's queue, so each started screen
        // is consumed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing the component class makes the test fail, showing the Intent, when the tap
        // opened another screen or none.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("did not start " + screen.getSimpleName() + ": " + intent);
        }
        return open(screen, intent);
    }

    /** The items of a list screen's adapter. */
    static List<Object> rows(Activity activity, int recyclerId) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        List<Object> rows = new ArrayList<>();
        // Stops at the first null item, relying on getItem giving null past the end of the data.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A view of a shown row of a RecyclerView. */
    static View rowView(Activity activity, int recyclerId, int position, int id) {
        RecyclerView list = activity.findViewById(recyclerId);
        // A fixed 1080 × 4000 layout binds view holders without a window; rows beyond that height
        // stay unbound, and findViewHolderForAdapterPosition then returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A shown row of a ListView, laid out again so it shows the adapter's latest data. */
    static View listRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // getChildAt counts only shown children, so the position is shifted by the first visible
        // one; it gives null for a row not laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Hands the result the called screen set back to its caller, as the system does on finish. */
    static void returnResult(Activity caller, Intent request, Activity called) {
        // The request must be the Intent the caller started, so Robolectric can match it to the
        // caller's request code; code and data are what the called screen set.
        shadowOf(caller).receiveResult(request, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    static String rowText(Activity activity, int recyclerId, int position, int id) {
        return ((TextView) rowView(activity, recyclerId, position, id)).getText().toString();
    }

    static void clickTitleRight(Activity activity, int titleBarId) {
        // head_right_text is searched inside the given title bar only.
        activity.findViewById(titleBarId).findViewById(R.id.head_right_text).performClick();
    }

    /** Chooses the option at index in the option picker that is showing, and confirms. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((NumberPicker) find(root, NumberPicker.class, null)).setValue(index);
        clickText(root, "确定");
    }

    static void clickText(View root, String text) {
        TextView view = find(root, TextView.class, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        idle();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        // When text is given the view is cast to TextView, so type must be TextView or a subclass
        // of it.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Depth-first in child order: the first match wins, and null comes back when nothing
        // matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
