/*
 * Opens ShopManagerActivity for shop 1 with a shop_id and balance extra and compares the dashboard
 * with order counts and money computed from the server's orders table. The second test taps each
 * entry row in turn and builds the activity it started from that intent. Failures are collected
 * rather than thrown, so one run reports every broken entry.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.mine.ShopManagerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** M3: the seller dashboard of shop 1's owner: order counts, money, and the screens it opens. */
public class ShopManagerTest extends AppTestCase {

    private ShopManagerActivity open() throws Exception {
        MineLogin.as(server, "13800000002");
        // The balance arrives as an extra, not from the server; 200.0 is checked below as a
        // two-decimal amount.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopManagerActivity.class)
                .putExtra("shop_id", 1).putExtra("balance", 200.0);
        return Robolectric.buildActivity(ShopManagerActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheShopsOrderCountsAndMoney() throws Exception {
        int toShip = 0;
        BigDecimal coming = BigDecimal.ZERO;
        List<JsonObject> orders = server.db().where("orders", o -> o.get("shop_id").getAsInt() == 1);
        for (JsonObject o : orders) {
            int status = o.get("status").getAsInt();
            // Status 1 counts as to ship, and statuses 1 and 2 both add to the coming money. For
            // example, orders of 10.00 with status 1 and 5.50 with status 2 give one to ship and
            // 15.50 coming.
            toShip += status == 1 ? 1 : 0;
            coming = status == 1 || status == 2 ? coming.add(o.get("order_amount").getAsBigDecimal()) : coming;
        }
        ShopManagerActivity a = open();
        // Waits until both values leave their zero defaults, so the seed must hold at least one
        // order of status 1 or 2.
        waitFor(() -> !text(a, R.id.coming_wallet_amount).equals("￥0.00") && !text(a, R.id.all_orders_num_text).equals("0"));
        assertEquals(String.valueOf(orders.size()), text(a, R.id.all_orders_num_text));
        assertEquals(String.valueOf(toShip), text(a, R.id.to_ship_num_text));
        // setScale(2) matches the screen's two decimals. It throws ArithmeticException if the
        // summed amount has more decimals, because no rounding mode is given.
        assertEquals("￥" + coming.setScale(2), text(a, R.id.coming_wallet_amount));
        assertEquals("￥200.00", text(a, R.id.my_wallet_amount));
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        ShopManagerActivity a = open();
        int[] entries = {R.id.change_pic_layout, R.id.my_coupon_layout, R.id.annual_fee_layout, R.id.my_union_goods_layout,
                R.id.my_wallet_layout, R.id.coming_wallet_layout, R.id.bill_list_layout, R.id.modify_store_data_container,
                R.id.to_do_layout, R.id.to_ship_layout, R.id.have_shipped_layout, R.id.have_received_layout,
                R.id.have_done_layout, R.id.all_orders_layout, R.id.returning_layout, R.id.all_return_orders_layout,
                R.id.upload_product_layout, R.id.product_manage_layout, R.id.my_shop_layout};
        // Repeats the tap until it starts a screen, which shows the dashboard has finished
        // loading. Reading the intent also consumes it, so the loop below starts clean.
        waitFor(() -> {
            a.findViewById(R.id.my_shop_layout).performClick();
            return shadowOf(a).getNextStartedActivity() != null;
        });
        List<String> failed = new ArrayList<>();
        for (int id : entries) {
            a.findViewById(id).performClick();
            // Each intent is read right after its tap, so it belongs to this entry. A tap that
            // starts nothing gives null, and the NullPointerException that follows is caught below
            // as a failure.
            Intent next = shadowOf(a).getNextStartedActivity();
            try {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup();
                idle();
            } catch (Throwable e) {
                // The resource entry name shows which row failed.
                failed.add(a.getResources().getResourceEntryName(id) + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
