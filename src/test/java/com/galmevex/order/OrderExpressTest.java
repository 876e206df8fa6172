/*
 * Drives the ship-goods and tracking screens under Robolectric and checks both what the screens
 * show and the order rows the test server stores, read back through row. fill and express build an
 * activity from an Intent carrying the order id, and fill also carries the is_send flag;
 * chooseCourier opens the courier dialog and picks an option by position. Each test logs in first
 * as the account that owns its step: the shop ships order 4 and the buyer then reads its trace, or
 * the buyer sends back the goods of order 10.
 */
package com.galmevex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.galmevex.R;
import com.galmevex.ui.activity.order.OrderExpressDetailActivity;
import com.galmevex.ui.activity.order.OrderFillExpressActivity;
import com.galmevex.wallet.WalletTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shop ships with a courier or without one (O4); the buyer tracks it (O3). */
public class OrderExpressTest extends WalletTestCase {

    /**
     * Builds, creates and resumes OrderFillExpressActivity. With is_send true it ships a shop
     * order; with false it records the buyer's return of refund goods, as the refund fields
     * checked in the third test show.
     */
    private static OrderFillExpressActivity fill(int orderId, boolean isSend) {
        return Robolectric.buildActivity(OrderFillExpressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderFillExpressActivity.class)
                        .putExtra("order_id", orderId).putExtra("is_send", isSend)).setup().get();
    }

    private static OrderExpressDetailActivity express(int orderId) {
        return Robolectric.buildActivity(OrderExpressDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderExpressDetailActivity.class)
                        .putExtra("order_id", orderId)).setup().get();
    }

    /**
     * The dialog appears after the tap, so the test waits until the latest dialog exists and is
     * showing before pick chooses by position. In these tests option 0 yields 顺丰速运 and option 1
     * yields 中通快递.
     */
    private static void chooseCourier(OrderFillExpressActivity activity, int option) throws Exception {
        click(activity, R.id.express_name_rl);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        pick(option);
    }

    @Test
    public void shopShipsWithACourierAndTheBuyerTracksIt() throws Exception {
        login("13800000002");
        OrderFillExpressActivity ship = fill(4, true);
        chooseCourier(ship, 1);
        assertEquals("中通快递", text(ship, R.id.express_name_tv));
        type(ship, R.id.express_num_et, "ZT1234567890");
        click(ship, R.id.confirm_btn);
        // After a successful ship, order 4 moves to status 3 and keeps the typed number as
        // logistics_no.
        assertEquals("发货成功", waitForToast());
        JsonObject order = row("orders", 4);
        assertEquals(3, order.get("status").getAsInt());
        assertEquals("ZT1234567890", order.get("logistics_no").getAsString());

        // Switches to the buyer account. The detail screen loads from the server, so the test
        // waits for the tracking number instead of asserting right after setup.
        login("13800000001");
        OrderExpressDetailActivity detail = express(4);
        waitFor(() -> text(detail, R.id.express_id).equals("ZT1234567890"));
        assertEquals("中通快递", text(detail, R.id.tv_express));
        assertEquals("运输中", text(detail, R.id.express_status));
        // One child in the status list means one trace entry is rendered for the fresh shipment.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.express_status_list)).getChildCount());
    }

    @Test
    public void shippingWithoutCourierAndTheChecks() throws Exception {
        login("13800000002");
        OrderFillExpressActivity ship = fill(4, true);
        // Order of the checks: with no courier chosen, the courier toast comes first. Only after a
        // courier is picked does an empty number give the number toast, so swapping these steps
        // changes which toast is seen.
        click(ship, R.id.confirm_btn);
        assertEquals("请选择物流公司", waitForToast());
        chooseCourier(ship, 0);
        click(ship, R.id.confirm_btn);
        assertEquals("请输入物流单号", waitForToast());
        // confirm_btn_02 ships with no courier at all. It skips the number check, finishes the
        // screen, stores 无需物流 as logistics_name and still moves the order to status 3.
        click(ship, R.id.confirm_btn_02);
        waitFor(ship::isFinishing);
        assertEquals("无需物流", row("orders", 4).get("logistics_name").getAsString());
        assertEquals(3, row("orders", 4).get("status").getAsInt());
    }

    @Test
    public void buyerSendsTheRefundGoodsBack() throws Exception {
        login("13800000001");
        OrderFillExpressActivity back = fill(10, false);
        chooseCourier(back, 0);
        type(back, R.id.express_num_et, "SF99887766");
        click(back, R.id.confirm_btn);
        // The return path finishes the screen on success. refund_status 2 and the return_ fields
        // take the data, not logistics_no.
        waitFor(back::isFinishing);
        JsonObject order = row("orders", 10);
        assertEquals(2, order.get("refund_status").getAsInt());
        assertEquals("顺丰速运", order.get("return_logistics_name").getAsString());
        assertEquals("SF99887766", order.get("return_logistics_no").getAsString());
    }

    @Test
    public void orderWithoutLogisticsShowsNoTrace() throws Exception {
        login("13800000001");
        OrderExpressDetailActivity detail = express(5);
        // Order 5 has no logistics, so the detail shows its loading error view with the no-info
        // message and renders no trace rows.
        waitFor(() -> detail.findViewById(R.id.loading_error_view).isShown());
        assertEquals("暂无物流信息", text(detail, R.id.loading_error_msg_text));
        assertTrue(((LinearLayout) detail.findViewById(R.id.express_status_list)).getChildCount() == 0);
    }
}
