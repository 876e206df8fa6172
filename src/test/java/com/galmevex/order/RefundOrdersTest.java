/*
 * Opens RefundOrdersActivity with an order_status extra and checks, by their status labels, which
 * refund rows appear for the buyer and for the shop; it also checks where the refund result screen
 * leads. open accepts either an OrderStatus or a ShopOrderStatus value as a Serializable, so one
 * builder serves both roles. statuses gathers the row labels into a TreeSet, so the comparisons
 * ignore row order and repeated labels.
 */
package com.galmevex.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.galmevex.R;
import com.galmevex.enumerate.OrderStatus;
import com.galmevex.enumerate.ShopOrderStatus;
import com.galmevex.ui.activity.order.OrderFillExpressActivity;
import com.galmevex.ui.activity.order.OrderRefundResultActivity;
import com.galmevex.ui.activity.order.RefundOrdersActivity;
import com.galmevex.wallet.WalletTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Refund orders of the buyer and of the shop (O2), and the refund result screen. */
public class RefundOrdersTest extends WalletTestCase {

    private static RefundOrdersActivity open(Serializable status) {
        return Robolectric.buildActivity(RefundOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundOrdersActivity.class)
                        .putExtra("order_status", status)).setup().get();
    }

    private static Set<String> statuses(List<View> rows) {
        Set<String> set = new TreeSet<>();
        for (View row : rows) {
            set.add(text(row, R.id.order_item_status));
        }
        return set;
    }

    @Test
    public void buyerFillsTheReturnOfAnAgreedRefund() throws Exception {
        login("13800000001");
        RefundOrdersActivity refunds = open(OrderStatus.REFUNDING);
        // The list loads from the server, so the wait for two rows must come before any labels are
        // read.
        waitFor(() -> rows(refunds, R.id.list_view).size() == 2);
        assertEquals(new TreeSet<>(java.util.Arrays.asList("待买家退货", "待商家处理")), statuses(rows(refunds, R.id.list_view)));
        for (View row : rows(refunds, R.id.list_view)) {
            // Only a row whose action button is visible is tapped. The intent checked below shows
            // this is the refund of order 10 that awaits the buyer's return.
            if (row.findViewById(R.id.order_item_action).getVisibility() == View.VISIBLE) {
                click(row, R.id.order_item_action);
            }
        }
        Intent fill = shadowOf(refunds).getNextStartedActivity();
        assertEquals(OrderFillExpressActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(10, fill.getIntExtra("order_id", 0));
        // is_send false selects the return-goods mode of the fill screen; reading with a default
        // of true means a missing extra would fail the check.
        assertEquals(false, fill.getBooleanExtra("is_send", true));
    }

    @Test
    public void shopSeesItsRefundingAndAllRefunds() throws Exception {
        login("13800000002");
        RefundOrdersActivity all = open(ShopOrderStatus.ALLREFUND);
        waitFor(() -> rows(all, R.id.list_view).size() == 2);
        // ALLREFUND lists both the refunded and the pending refund, while REFUND below keeps only
        // the pending one.
        assertEquals(new TreeSet<>(java.util.Arrays.asList("已退款", "待商家处理")), statuses(rows(all, R.id.list_view)));
        RefundOrdersActivity refunding = open(ShopOrderStatus.REFUND);
        waitFor(() -> rows(refunding, R.id.list_view).size() == 1);
        assertEquals("待商家处理", text(rows(refunding, R.id.list_view).get(0), R.id.order_item_status));
    }

    @Test
    public void refundResultLeadsToTheRefunds() throws Exception {
        login("13800000001");
        OrderRefundResultActivity result = Robolectric.setupActivity(OrderRefundResultActivity.class);
        assertEquals("您已成功提交退款您申请", text(result, R.id.order_complete_msg));
        click(result, R.id.check_order_layout);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(RefundOrdersActivity.class.getName(), next.getComponent().getClassName());
        // The result screen sends the buyer to the refund list, filtered by REFUNDING.
        assertEquals(OrderStatus.REFUNDING, next.getSerializableExtra("order_status"));
    }
}
