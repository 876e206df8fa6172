/*
 * Runs the wallet screens under Robolectric against the base class's test server. Each test logs a
 * seed user in, builds an activity with the extras the app would pass, and waits for the load to
 * reach the views. It then checks texts and started intents. The expected month sections come from
 * the server's finances rows through months, and billRows counts the bills inside those sections.
 */
package com.galmevex.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.galmevex.R;
import com.galmevex.enumerate.Type;
import com.galmevex.ui.activity.wallet.MineWalletActivity;
import com.galmevex.ui.activity.wallet.OrderOnlinePayActivity;
import com.galmevex.ui.activity.wallet.WalletBillListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The shop's wallet (W1), bills by month (W2) and the online pay list (W7). */
public class MineWalletTest extends WalletTestCase {

    /**
     * The adapter makes one view per month and puts that month's bills in bill_rows. So months
     * holding 3 and 1 bills give 4 here, while the list size is 2.
     */
    private static int billRows(List<View> months) {
        int n = 0;
        for (View month : months) {
            n += ((LinearLayout) month.findViewById(R.id.bill_rows)).getChildCount();
        }
        return n;
    }

    /** The months of the user's bills, newest first, as the server groups them. */
    private Set<String> months(int userId, int userType) {
        // The zone is fixed, so a bill stamped just after midnight on the 1st in Shanghai (still
        // the previous day in UTC) lands in that month on any machine.
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy年MM月").withZone(ZoneId.of("Asia/Shanghai"));
        // The rows are fed newest first, so the set keeps each month once in first-seen order and
        // its first element is the newest month.
        Set<String> months = new LinkedHashSet<>();
        // Both ids must match: the shop tests pass type 1 and the personal bill test passes type
        // 0. add_time is in epoch seconds.
        server.db().where("finances", b -> b.get("user_id").getAsInt() == userId && b.get("user_type").getAsInt() == userType)
                .stream().sorted((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()))
                .forEach(b -> months.add(f.format(Instant.ofEpochSecond(b.get("add_time").getAsLong()))));
        return months;
    }

    @Test
    public void shopWalletShowsBalanceEarningsAndBills() throws Exception {
        login("13800000002");
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineWalletActivity.class).putExtra("is_shop", Type.YES)).setup().get();
        // Waits on both texts, because the balance being set does not prove the profit text is set
        // too.
        waitFor(() -> text(wallet, R.id.balance_text).equals("200.00") && text(wallet, R.id.all_profit_text).length() > 0);
        assertEquals("￥2.40", text(wallet, R.id.yesterday_profit_text));
        assertEquals("￥2.40", text(wallet, R.id.all_profit_text));

        click(wallet, R.id.msg_layout);
        WalletBillListActivity bills = next(wallet, WalletBillListActivity.class);
        waitFor(() -> billRows(rows(bills, R.id.list_view)) == 4);
        List<View> months = rows(bills, R.id.list_view);
        // There is one section per distinct month, and the top section must be the newest month.
        assertEquals(months(2, 1).size(), months.size());
        assertEquals(months(2, 1).iterator().next(), text(months.get(0), R.id.bill_month));
    }

    @Test
    public void billsOfAMonthSplitOverPagesShowAsOneSection() throws Exception {
        login("13800000001");
        // the user's own bills: 11, so two pages of 10
        WalletBillListActivity bills = Robolectric.buildActivity(WalletBillListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletBillListActivity.class).putExtra("is_shop", Type.NO)).setup().get();
        // Ten rows fill the first page, and scrollToEnd makes the list ask for the second page.
        waitFor(() -> billRows(rows(bills, R.id.list_view)) == 10);
        scrollToEnd(bills.findViewById(R.id.list_view));
        waitFor(() -> billRows(rows(bills, R.id.list_view)) == 11);
        // If the eleventh bill's month is already on the first page, that bill must join the
        // existing section. Appending a fresh section would give one more section than there are
        // distinct months.
        assertEquals(months(1, 0).size(), rows(bills, R.id.list_view).size());
    }

    @Test
    public void walletWithdrawAndSettingsOpenTheirScreens() throws Exception {
        login("13800000002");
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineWalletActivity.class).putExtra("is_shop", Type.YES)).setup().get();
        waitFor(() -> text(wallet, R.id.balance_text).equals("200.00"));
        click(wallet, R.id.withdraw_btn);
        // getNextStartedActivity removes the intent it returns, so the next call yields the top-up
        // start.
        assertEquals("200.00", shadowOf(wallet).getNextStartedActivity().getStringExtra("balance"));
        click(wallet, R.id.top_up_btn);
        assertEquals("com.galmevex.ui.activity.wallet.WalletTopupActivity",
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlinePayListShowsItsRows() throws Exception {
        login("13800000001");
        OrderOnlinePayActivity pay = Robolectric.setupActivity(OrderOnlinePayActivity.class);
        // This is checked without waiting, so the rows must be in the adapter once setup returns.
        assertEquals(10, rows(pay, R.id.list_view).size());
        click(pay, R.id.use_new_card_layout);
        assertEquals("com.galmevex.ui.activity.wallet.OrderOnlinePayAddNewCardActivity",
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
