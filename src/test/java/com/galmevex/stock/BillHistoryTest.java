/*
 * Checks the monthly bill history screen against the seller's seeded stock_orders rows. openBills
 * waits for this month's three rows. orderNumbers reads the order_sn from each row's bound
 * HistoryBean.DataBean rather than from its texts. The tests tap the pay type cell, the filter
 * selectors and a row, then check the stored order, the list contents and the detail screen.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.BillHistoryActivity;
import com.galmevex.ui.activity.jinxiaocun.LibrarySuccessActivity;
import com.galmevex.ui.activity.jinxiaocun.bean.HistoryBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** I7: the bills of a month by pay type and keyword; an unpaid arrear is marked paid. */
public class BillHistoryTest extends StockTestCase {

    private static final int LIST = R.id.id_recyclerview;

    /** This month's bills of the seller, newest first: 王建国 (cash), 陈师傅 (arrear, unpaid), 刘晓峰 (alipay). */
    private static BillHistoryActivity openBills() throws Exception {
        BillHistoryActivity activity = open(BillHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillHistoryActivity.class));
        // The three rows are awaited so that the later taps by position find them.
        waitFor(() -> rows(activity, LIST).size() == 3);
        return activity;
    }

    private static List<String> orderNumbers(BillHistoryActivity activity) {
        List<String> numbers = new ArrayList<>();
        for (Object row : rows(activity, LIST)) {
            // The rows are adapter items, so this cast holds only while the adapter's data is
            // HistoryBean.DataBean.
            numbers.add(((HistoryBean.DataBean) row).getOrder_sn());
        }
        return numbers;
    }

    @Test
    public void anUnpaidArrearIsMarkedPaid() throws Exception {
        BillHistoryActivity activity = openBills();
        assertEquals("陈师傅", rowText(activity, LIST, 1, R.id.item_customer_name));
        assertEquals("欠款未还", rowText(activity, LIST, 1, R.id.item_pay_type));
        // a cash bill has nothing to pay back
        rowView(activity, LIST, 0, R.id.item_pay_type).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        rowView(activity, LIST, 1, R.id.item_pay_type).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Order 2, the unpaid arrear, must be stored as paid before its label changes.
        waitFor(() -> server.db().find("stock_orders", "id", 2).get("is_pay").getAsInt() == 1);
        waitFor(() -> rowText(activity, LIST, 1, R.id.item_pay_type).equals("欠款已还"));
    }

    @Test
    public void filtersByPayTypeKeywordAndMonth() throws Exception {
        BillHistoryActivity activity = openBills();
        activity.findViewById(R.id.zhifu_style).performClick();
        // Index 4 in the pay type chooser is the arrear type shown next.
        pick(4);
        assertEquals("欠款", text(activity, R.id.zhifu_style));
        waitFor(() -> orderNumbers(activity).equals(List.of("XS0000000002")));

        EditText search = activity.findViewById(R.id.activity_main_input_edittext);
        search.setText("刘晓峰");
        // A keyword search resets the pay type filter to all, so only the keyword narrows the
        // list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("全部", text(activity, R.id.zhifu_style));
        waitFor(() -> orderNumbers(activity).equals(List.of("XS0000000003")));

        // the month of 刘晓峰's arrear of 40 days ago
        Calendar then = Calendar.getInstance();
        // add_time is in seconds, so it is multiplied by 1000 for Calendar.
        then.setTimeInMillis(server.db().find("stock_orders", "id", 4).get("add_time").getAsLong() * 1000);
        // Keeping the row object that is shown now lets the wait below notice a refresh by
        // identity.
        Object shown = rows(activity, LIST).get(0);
        activity.findViewById(R.id.year).performClick();
        // The year chooser starts at 2017, so the index is the year minus 2017; for example, 2025
        // gives 8.
        pick(then.get(Calendar.YEAR) - 2017);
        // the year's answer first: the answers to two quick picks may come back in either order
        waitFor(() -> rows(activity, LIST).isEmpty() || rows(activity, LIST).get(0) != shown);
        activity.findViewById(R.id.mouth).performClick();
        // Calendar.MONTH counts from 0, so it is used directly as the chooser index, with January
        // at 0.
        pick(then.get(Calendar.MONTH));
        waitFor(() -> orderNumbers(activity).contains("XS0000000004"));
        // With the keyword still set, the older month shows 刘晓峰's arrear and not this month's
        // alipay bill.
        assertTrue(!orderNumbers(activity).contains("XS0000000003"));
    }

    @Test
    public void aRowOpensTheBillsDetail() throws Exception {
        BillHistoryActivity activity = openBills();
        // Row 2 is the oldest of this month's three, the alipay bill.
        rowView(activity, LIST, 2, R.id.item_layout).performClick();
        LibrarySuccessActivity detail = next(activity, LibrarySuccessActivity.class);
        waitFor(() -> !text(detail, R.id.tv_no).isEmpty());
        assertEquals("XS0000000003", text(detail, R.id.tv_no));
        assertEquals("支付宝", text(detail, R.id.tv_order_pay_type));
    }
}
