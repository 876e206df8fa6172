/*
 * Exercises the logistics company list: the first load, the search by departure and destination,
 * paging at the list's end, a company's detail screen and the application form. rows counts data
 * rows whether or not the list has wrapped its adapter. search fills both ends, clears the toast
 * history and taps the search button, so a later waitForToast sees only what that search raised.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galmevex.R;
import com.galmevex.ui.activity.LogisticalActivity;
import com.galmevex.ui.activity.LogisticalApplyActivity;
import com.galmevex.ui.activity.LogisticalDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** T7: logistics companies, search by line, a company's page, and the application form. */
public class LogisticsTest extends TopicTestCase {

    /**
     * When the adapter is a HeaderViewListAdapter, its own count includes the header and footer
     * views, so the wrapped adapter is counted instead.
     */
    private static int rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    private static void search(LogisticalActivity screen, String from, String to) {
        ((EditText) screen.findViewById(R.id.logistics_start)).setText(from);
        ((EditText) screen.findViewById(R.id.logistics_end)).setText(to);
        ShadowToast.reset();
        screen.findViewById(R.id.search_btn).performClick();
    }

    @Test
    public void searchALineAndOpenTheCompany() throws Exception {
        LogisticalActivity screen = Robolectric.setupActivity(LogisticalActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        // The seed has four companies; the 佛山 to 北京 search narrows them to one, 顺达物流.
        waitFor(() -> rows(list) == 4);

        search(screen, "佛山", "北京");
        waitFor(() -> rows(list) == 1 && find(list, "顺达物流") != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), "顺达物流") != null) {
                list.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        LogisticalDetailActivity detail = Robolectric.buildActivity(LogisticalDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.header_title).equals("顺达物流"));
        // The company's page shows its line as 佛山 - 北京 and lists two rows of its own.
        assertTrue(text(detail, R.id.text_info).contains("专线：佛山 - 北京"));
        assertEquals(2, ((ListView) detail.findViewById(R.id.list_view)).getAdapter().getCount());

        // An empty departure is refused, and the toast names the missing field.
        search(screen, "", "北京");
        assertEquals("请输入出发地", waitForToast());
    }

    @Test
    public void theListAndASearchLoadTheirNextPagesAtTheEnd() throws Exception {
        // Eleven copies of 顺达物流, each with a new id and name, make 15 companies, 12 of them on the
        // 佛山 to 北京 line. With pages of 10, the full list grows from 10 to 15 and the search from
        // 10 to 12.
        for (int i = 0; i < 11; i++) {
            JsonObject line = server.db().find("logistics", "name", "顺达物流").deepCopy();
            line.addProperty("id", server.db().nextId("logistics"));
            line.addProperty("name", "佛京专线" + i);
            server.db().insert("logistics", line);
        }
        LogisticalActivity screen = Robolectric.setupActivity(LogisticalActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        waitFor(() -> rows(list) == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 15);

        // The search starts again from its own first page of 10 instead of adding to the 15 rows
        // already listed.
        search(screen, "佛山", "北京");
        waitFor(() -> rows(list) == 10);
        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
    }

    @Test
    public void applicationFormIsKeptByTheServer() throws Exception {
        login("13800000001");
        LogisticalActivity list = Robolectric.setupActivity(LogisticalActivity.class);
        click(list, R.id.fab);
        LogisticalApplyActivity apply = Robolectric.buildActivity(LogisticalApplyActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ShadowToast.reset();
        apply.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入姓名", waitForToast());
        assertFalse(apply.isFinishing());

        ((EditText) apply.findViewById(R.id.name_str)).setText("周先生");
        ((EditText) apply.findViewById(R.id.phone_str)).setText("13900000009");
        ((EditText) apply.findViewById(R.id.note_str)).setText("台州到成都专线，每天发车");
        apply.findViewById(R.id.btnSubmit).performClick();
        waitFor(apply::isFinishing);
        JsonObject row = server.db().find("logistics_applies", "name", "周先生");
        assertEquals("13900000009", row.get("mobile").getAsString());
        // uid 1 comes from the login, since the form itself has no user field.
        assertEquals(1, row.get("uid").getAsInt());
    }
}
