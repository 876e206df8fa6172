/*
 * Drives the products tab against the stub backend. It waits until the tab's category grid holds
 * every child category. It then makes a pull-to-refresh fail against an unreachable endpoint, and
 * restores the endpoint. Finally it clicks one category and checks that the shop list screen shows
 * that city's shops for the category, position by position. The endpoint swap sits between the
 * grid load and the category click, so only the refresh meets the unreachable address.
 */
package com.galmevex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.bean.goods.GoodsCategory;
import com.galmevex.bean.shop.SimpleShopInfo;
import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.home.Shopper;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.ProductCatFragment;
import com.galmevex.ui.activity.ProductShopActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** G2: the products tab's category grid opens the shops of a category in the city. */
public class ProductsTest extends AppTestCase {

    /**
     * Clicks each grid position whose category has the given name, then builds the screen the home
     * activity asked for. If no name matches, nothing starts, and Shopper.next throws an
     * AssertionError.
     */
    private static ProductShopActivity openCategory(HomeActivity home, GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (((GoodsCategory) grid.getItemAtPosition(i)).getName().equals(name)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return Shopper.next(home, ProductShopActivity.class);
    }

    @Test
    public void categoryGridOpensTheShopsSellingItInTheCity() throws Exception {
        // The city id is saved before the home screen starts, so its requests use 110100, the same
        // id the expected-shop filter below uses.
        BaseApp.saveCityId("110100");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(1).select();
        GridView grid = home.findFragment(ProductCatFragment.class).getView().findViewById(R.id.list_view);
        // The grid shows only child categories (parent_id other than "0"), so their count is the
        // size the grid must reach before the test goes on.
        List<JsonObject> subs = server.db().where("categories", c -> !c.get("parent_id").getAsString().equals("0"));
        waitFor(() -> grid.getCount() == subs.size());

        // a failed refresh ends the pull
        AppConfig.ENDPOINT = "http://127.0.0.1:1";
        // Port 1 on the loopback address is expected to refuse the connection, so the refresh
        // below fails without a long wait.
        PtrFrameLayout pull = home.findFragment(ProductCatFragment.class).getView().findViewById(R.id.ptr_frame_layout);
        pull.setDurationToCloseHeader(0); // no header animation: its scroller waits for a clock that stands still
        pull.setDurationToClose(0);
        // autoRefresh enters the refreshing state at once, which is why isRefreshing is already
        // true before the looper runs.
        pull.autoRefresh();
        assertTrue(pull.isRefreshing());
        // Each poll moves the paused main looper on by 100 ms, so the failed request's callback
        // and the header close get to run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !pull.isRefreshing();
        });
        // The stub server's URL must be back before the category is opened, because the shop
        // screen loads through the same endpoint.
        AppConfig.ENDPOINT = server.url();

        ProductShopActivity valves = openCategory(home, grid, "球阀");
        assertEquals("球阀", text(valves, R.id.header_title));
        RecyclerView list = valves.findViewById(R.id.recycler_view);
        BaseQuickAdapter<SimpleShopInfo, ?> adapter = (BaseQuickAdapter<SimpleShopInfo, ?>) list.getAdapter();
        List<String> expected = new ArrayList<>();
        // A shop is expected if it is in city 110100 and its cat_ids JSON text holds 21 as a whole
        // number. The \b boundaries keep ids such as 121 or 210 from matching.
        for (JsonObject s : server.db().where("shops", s -> s.get("city").getAsInt() == 110100
                && s.get("cat_ids").toString().matches(".*\\b21\\b.*"))) {
            expected.add(s.get("shop_name").getAsString());
        }
        // Waiting for the full count first lets loading finish before rows are compared in backend
        // order.
        waitFor(() -> Shopper.items(adapter).size() == expected.size());
        // oldest first
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), Shopper.items(adapter).get(i).getShop_name());
        }

    }
}
