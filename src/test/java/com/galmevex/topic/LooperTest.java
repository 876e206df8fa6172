/*
 * Checks the topic lists. The home's tab index 2 lists the looper topics and toggles praise
 * through the server. The home icon grid starts a list screen with a GuanjianLooperType as its
 * "data" extra. openLooperTab waits until the recycler has more than one child and its first child
 * holds a title view, so the rows are bound before the test reads them.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.ui.activity.GuanjianLopperActivity;
import com.galmevex.ui.activity.GuanjianLopperFramment;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.topic.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** T1: the 管件圈 tab and the home's 求购 / 现货 icons list the topics of their type; praise toggles on the server. */
public class LooperTest extends TopicTestCase {

    private RecyclerView openLooperTab(HomeActivity home) throws Exception {
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(2).select();
        View tab = home.findFragment(GuanjianLopperFramment.class).getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        return list;
    }

    @Test
    public void looperTabListsTopicsAndPraiseToggles() throws Exception {
        login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = openLooperTab(home);
        // the three looper topics (type 2) of the seed, newest first
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals(server.db().find("topics", "id", 1).get("title").getAsString(),
                ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        String id = "1";
        // The shown count is read before the first tap, so the test does not depend on the seed
        // value. The first tap must raise the count by one on screen and in praise_num; the second
        // tap must bring both back.
        int before = Integer.parseInt(((TextView) first.findViewById(R.id.applaud_num)).getText().toString());

        first.findViewById(R.id.applaud_layout).performClick();
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.applaud_num)).getText().toString()
                .equals(String.valueOf(before + 1)));
        assertEquals(before + 1, server.db().find("topics", "id", id).get("praise_num").getAsInt());

        // Each tap and each check fetches the first row from the list again, instead of reusing
        // the view taken before the update.
        list.getChildAt(0).findViewById(R.id.applaud_layout).performClick();
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.applaud_num)).getText().toString()
                .equals(String.valueOf(before)));
        assertEquals(before, server.db().find("topics", "id", id).get("praise_num").getAsInt());

        list.getChildAt(0).findViewById(R.id.item_root_view).performClick();
        assertEquals(TopicDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeIconsOpenTheWantedAndStockLists() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GridView icons = home.findViewById(R.id.home_icon_grid);
        waitFor(() -> icons.getAdapter().getCount() == 5);
        // Icon positions 2 and 3 open the QIUGOU list and the stock list. The stock screen is
        // built from the second intent and must show topic 4 as its single item.
        icons.performItemClick(null, 2, 2);
        assertEquals(GuanjianLooperType.QIUGOU, shadowOf(home).getNextStartedActivity().getSerializableExtra("data"));
        icons.performItemClick(null, 3, 3);
        Intent stock = shadowOf(home).getNextStartedActivity();
        GuanjianLopperActivity screen = Robolectric.buildActivity(GuanjianLopperActivity.class, stock).setup().get();
        String title = server.db().find("topics", "id", 4).get("title").getAsString();
        waitFor(() -> find(screen.findViewById(R.id.recycler_view), title) != null);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
