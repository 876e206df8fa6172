/*
 * Exercises the home tab against the stub backend, in three tests. The first opens the first
 * category page of the home pager and compares its child grid, recommended shops and ad link with
 * the backend. The second clears the city id and breaks the endpoint during a pull, then waits for
 * the error text. The third adds a goods row so that today's new goods exceed one page, and checks
 * that scrolling loads the rest. sorted allows order-free comparison with equals; find searches a
 * view tree for a shown TextView with given text.
 */
package com.galmevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.goods.CarLifeActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.fragment.home.HomeFragment;
import com.galmevex.ui.fragment.home.HomePartsFragment;
import com.galmevex.ui.fragment.home.HomeVpContainerFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** G1 the home tab's category pages and G3 the new goods of a date. */
public class HomeTabTest extends AppTestCase {

    /**
     * Sorts in place and returns the same list, so the caller's list is reordered too.
     */
    private static List<String> sorted(List<String> names) {
        Collections.sort(names);
        return names;
    }

    @Test
    public void categoryPageShowsItsAdChildCategoriesAndRecommendedShopsOfTheCity() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        HomeVpContainerFragment pager = home.findFragment(HomeFragment.class).findChildFragment(HomeVpContainerFragment.class);
        TabLayout tabs = pager.getView().findViewById(R.id.tab_layout);
        // Five tabs are awaited; top-level categories fill the tabs from index 1 on, hence the i +
        // 1 below.
        waitFor(() -> tabs.getTabCount() == 5);
        List<String> titles = new ArrayList<>();
        for (JsonObject c : server.db().where("categories", c -> c.get("parent_id").getAsString().equals("0"))) {
            titles.add(c.get("name").getAsString());
        }
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), tabs.getTabAt(i + 1).getText().toString());
        }

        // Position 1 is the first category tab; its page is the HomePartsFragment whose position
        // argument is 0.
        pager.selectPos(1);
        idle();
        HomePartsFragment ppr = null;
        // The pager can hold several page fragments; the loop keeps the one created for position
        // 0.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f instanceof HomePartsFragment && f.getArguments().getInt("position") == 0) {
                ppr = (HomePartsFragment) f;
            }
        }
        View page = ppr.getView();
        // no city id yet: the city's name (北京市 by default) is turned into its id first
        waitFor(() -> "110100".equals(BaseApp.getCityId()));
        // The lists are read only after the city id is known, since the page loads them for that
        // city.
        GridView childs = page.findViewById(R.id.grid_view);
        ListView shops = page.findViewById(R.id.mlistview);
        // The wait needs 3 grid children, more than one entry in the shop list, and a click
        // listener on the header image.
        waitFor(() -> childs.getCount() == 3 && shops.getAdapter() != null && shops.getAdapter().getCount() > 1
                && page.findViewById(R.id.iv_car_header).hasOnClickListeners()); // the ad comes by its own request
        // The first three children of category 1, in backend order, must match the grid's order.
        for (int i = 0; i < 3; i++) {
            assertEquals(server.db().where("categories", c -> c.get("parent_id").getAsString().equals("1")).get(i).get("name").getAsString(),
                    ((GoodsCategory) childs.getItemAtPosition(i)).getName());
        }
        List<String> expected = new ArrayList<>();
        // Expected shops are the recommended ones of city 110100 whose cat_ids text holds 11, 12
        // or 13 as a whole number; \b keeps ids like 111 or 130 out.
        for (JsonObject s : server.db().where("shops", s -> s.get("is_recommend").getAsInt() == 1 && s.get("city").getAsInt() == 110100
                && (s.get("cat_ids").toString().matches(".*\\b1[123]\\b.*")))) {
            expected.add(s.get("shop_name").getAsString());
        }
        List<String> shown = new ArrayList<>();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) shops.getAdapter();
        // getWrappedAdapter skips header and footer views, so only shop rows are read. Each shop
        // must list goods, and each goods item's cid, looked up in the backend, must be 11 to 13.
        for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
            SimpleShopInfo shop = (SimpleShopInfo) adapter.getWrappedAdapter().getItem(i);
            shown.add(shop.getShop_name());
            assertFalse(shop.getGoods_list().isEmpty());
            for (SimpleGoodsInfo g : shop.getGoods_list()) {
                int cid = server.db().find("goods", "id", g.getId()).get("cid").getAsInt();
                assertTrue(cid >= 11 && cid <= 13);
            }
        }
        // Sorting both lists checks the same names with the same counts, while the shop order is
        // left unchecked.
        assertEquals(sorted(expected), sorted(shown));

        // the city's ad of the category links to a goods item; a child category opens its goods
        page.findViewById(R.id.iv_car_header).performClick();
        // The ad must open the goods detail for id 1.
        assertEquals(1, Shopper.started(home, GoodsDetailActivity.class).getIntExtra("id", 0));
        // Clicking position 2 must pass index 2 and the parent category, id 1, as data to the
        // goods screen.
        childs.performItemClick(childs, 2, 2);
        Intent intent = Shopper.started(home, CarLifeActivity.class);
        assertEquals(2, intent.getIntExtra("index", -1));
        assertEquals(1, ((GoodsCategory) intent.getSerializableExtra("data")).getId());
    }

    @Test
    public void aPullWhoseCityLookupFailsEndsInTheErrorState() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        HomeVpContainerFragment pager = home.findFragment(HomeFragment.class).findChildFragment(HomeVpContainerFragment.class);
        waitFor(() -> ((TabLayout) pager.getView().findViewById(R.id.tab_layout)).getTabCount() == 5);
        pager.selectPos(1);
        idle();
        // page is set to the last fragment's view with position argument 0, and stays null if
        // there is none.
        View page = null;
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            page = f instanceof HomePartsFragment && f.getArguments().getInt("position") == 0 ? f.getView() : page;
        }
        waitFor(() -> "110100".equals(BaseApp.getCityId()));

        // the city's id is to be looked up again, and the server can't be reached
        BaseApp.saveCityId("");
        // Both are changed before the pull, so the refresh's own city lookup is the request that
        // fails.
        AppConfig.ENDPOINT = "http://127.0.0.1:1";
        PtrFrameLayout pull = page.findViewById(R.id.mSrlRefresh);
        pull.setDurationToCloseHeader(0); // no header animation: its scroller waits for a clock that stands still
        pull.setDurationToClose(0);
        pull.autoRefresh();
        assertTrue(pull.isRefreshing());
        // A second variable is needed because a lambda can capture only effectively final locals,
        // and page is reassigned in the loop above.
        View shown = page;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The wait ends only when the refresh has closed and the retry text is visible within
            // the page.
            return !pull.isRefreshing() && find(shown, "加载失败，点击重试");
        });
    }

    /**
     * Depth-first search: a node matches if it is a shown TextView with exactly that text. Only
     * ViewGroups are descended, and the loop stops at the first match. isShown also needs every
     * parent visible, so hidden error views never count.
     */
    private static boolean find(View root, String text) {
        boolean found = root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString());
        for (int i = 0; !found && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void newGoodsOfTodayArePagedFromTheServer() throws Exception {
        // one more of today than a page holds
        JsonObject extra = server.db().find("goods", "id", 17).deepCopy();
        // The copy keeps goods 17's status and add_time but gets a new id and name, so it is an
        // extra row.
        extra.addProperty("id", server.db().nextId("goods"));
        extra.addProperty("goods_name", "PPR 过桥弯 20mm");
        server.db().insert("goods", extra);
        // The SimpleDateFormat pattern and LocalDate.toString both give yyyy-MM-dd, so the two
        // date strings compare directly.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<String> expected = new ArrayList<>();
        for (JsonObject g : server.db().where("goods", g -> g.get("status").getAsInt() == 1 && today.equals(LocalDate.ofInstant(
                Instant.ofEpochSecond(g.get("add_time").getAsLong()), ZoneId.of("Asia/Shanghai")).toString()))) {
            expected.add(g.get("goods_name").getAsString());
        }
        // More than 10 rows means the first page of 10 cannot show them all, so the next page is
        // required.
        assertTrue(expected.size() > 10);

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        RecyclerView list = home.findViewById(R.id.new_goods_container).findViewById(R.id.recycler_view);
        BaseQuickAdapter<SimpleGoodsInfo, ?> adapter = (BaseQuickAdapter<SimpleGoodsInfo, ?>) list.getAdapter();
        // The first page holds 10 rows.
        waitFor(() -> Shopper.items(adapter).size() == 10);
        // scrolling to the end asks for the next page
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Reaching the full count shows the next page was fetched and appended.
        waitFor(() -> Shopper.items(adapter).size() == expected.size());
        List<String> shown = new ArrayList<>();
        for (SimpleGoodsInfo g : Shopper.items(adapter)) {
            shown.add(g.getGoods_name());
        }
        assertEquals(sorted(expected), sorted(shown));
    }
}
