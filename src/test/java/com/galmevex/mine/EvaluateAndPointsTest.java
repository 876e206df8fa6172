/*
 * Drives three mine-area screens against the backend server's in-memory database: the evaluation
 * list with paging, the daily sign-in and the points lottery. Each test logs seed user 1 in
 * through MineLogin.as. It then compares what the screen shows with sums taken straight from the
 * server's tables, so expected values follow the seed data rather than fixed numbers. points and
 * wins query integral_logs on every call, so they see rows the app has written since the previous
 * call.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.mine.MineEvaluateActivity;
import com.galmevex.ui.activity.mine.PersonalPointsHistoryActivity;
import com.galmevex.ui.activity.mine.SignGetPointActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** M8: the user's evaluations. M9: daily sign-in, the lottery and the points history. */
public class EvaluateAndPointsTest extends AppTestCase {

    /**
     * Sums the integral column over every log row of user 1, so the balance is whatever the logs
     * add up to. It is 0 when there are no rows, and a negative row such as a lottery cost lowers
     * it.
     */
    private int points() {
        int sum = 0;
        for (JsonObject l : server.db().where("integral_logs", r -> r.get("user_id").getAsInt() == 1)) {
            sum += l.get("integral").getAsInt();
        }
        return sum;
    }

    /**
     * Returns every lottery row of any user, as where returns them. Tests compare its size before
     * and after a draw to detect the new rows.
     */
    private List<JsonObject> wins() {
        return server.db().where("integral_logs", r -> r.get("type").getAsString().equals("lottery"));
    }

    @Test
    public void evaluationsOfTheUserAreListed() throws Exception {
        MineLogin.as(server, "13800000001");
        // more than a page of 10: the rest comes on scrolling to the end
        JsonObject first = server.db().where("evaluations", r -> r.get("user_id").getAsInt() == 1).get(0);
        // Ten copies of the user's first evaluation, each with a fresh id, push the count past one
        // page of 10, so a second page must exist. This needs user 1 to have at least one seeded
        // evaluation; otherwise get(0) throws.
        for (int i = 0; i < 10; i++) {
            JsonObject more = first.deepCopy();
            more.addProperty("id", server.db().nextId("evaluations"));
            server.db().insert("evaluations", more);
        }
        MineEvaluateActivity a = Robolectric.setupActivity(MineEvaluateActivity.class);
        ListView list = a.findViewById(R.id.list_view);
        int mine = server.db().where("evaluations", r -> r.get("user_id").getAsInt() == 1).size();
        // Counts data rows only: header and footer views, such as a loading footer, are included
        // in the adapter count and are subtracted here.
        Callable<Integer> rows = () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        // The adapter null check comes first so rows is never called before the list has an
        // adapter. The first page must then hold exactly 10 rows.
        waitFor(() -> list.getAdapter() != null && rows.call() == 10);
        // Reaching the end of the list is what asks for the next page.
        scrollToEnd(list);
        // the second page, not the first again
        waitFor(() -> rows.call() == mine);
    }

    @Test
    public void signInOncePerDay() throws Exception {
        MineLogin.as(server, "13800000001");
        // Read before the screen opens, so the balance shown at first must equal the unchanged log
        // sum.
        int before = points();
        SignGetPointActivity a = Robolectric.setupActivity(SignGetPointActivity.class);
        waitFor(() -> text(a, R.id.my_jifen).equals(String.valueOf(before)));
        a.findViewById(R.id.btn_sign).performClick();
        // A sign-in adds exactly 5 points, and the same field shows the new balance.
        waitFor(() -> text(a, R.id.my_jifen).equals(String.valueOf(before + 5)));
        assertTrue(text(a, R.id.btn_sign).startsWith("已连续签到"));

        // Cleared so that waitForToast can only see the toast from the second tap.
        ShadowToast.reset();
        a.findViewById(R.id.btn_sign).performClick();
        assertEquals("今日已签到", waitForToast());
        // The refused second sign-in must not write another log row.
        assertEquals(before + 5, points());
    }

    @Test
    public void lotteryCostsPointsAndShowsThePrize() throws Exception {
        MineLogin.as(server, "13800000001");
        int before = points();
        SignGetPointActivity a = Robolectric.setupActivity(SignGetPointActivity.class);
        // Waits until the balance, the tip field and the lottery description page have all loaded,
        // so that the panel is ready before the start tap below.
        waitFor(() -> !text(a, R.id.my_jifen).isEmpty() && !text(a, R.id.left_point_tip).equals("+0")
                && shadowOf((WebView) a.findViewById(R.id.lucky_des)).getLastLoadData() != null);
        ViewGroup panel = a.findViewById(R.id.lucky_panel);
        // The start button is found by position, as the second child of the panel's second child,
        // so any change to the panel layout breaks this lookup.
        ImageView start = (ImageView) ((ViewGroup) panel.getChildAt(1)).getChildAt(1);
        // the start button gets its picture with the prize list
        waitFor(() -> start.getDrawable() != null);
        // Counted just before the tap, so any later growth can only come from this draw.
        int draws = wins().size();
        start.performClick();
        // the prize's row comes last (after the cost's); a prize of 20 leaves the sum unchanged
        waitFor(() -> wins().size() > draws);
        List<JsonObject> won = wins();
        // The prize row is the last lottery row; the cost row comes before it. For example, a
        // balance of 100 and a prize of 5 give an expected 100 - 20 + 5 = 85.
        int prize = won.get(won.size() - 1).get("integral").getAsInt();
        assertEquals(before - 20 + prize, points());

        // The prize must then appear in the history screen as a whole text made of its number and
        // the same suffix.
        a.findViewById(R.id.ll_winhistory).performClick();
        PersonalPointsHistoryActivity history = MineLogin.next(a, PersonalPointsHistoryActivity.class);
        waitFor(() -> MineLogin.find(history.getWindow().getDecorView(), prize + "积分") != null);
    }
}
