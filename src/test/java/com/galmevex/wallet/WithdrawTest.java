/*
 * Drives the withdraw screen as user 1. open builds the screen with the balance extra and waits
 * for the default card, and fill types the form. Each test checks both the screen and the server's
 * tables. One test picks a card from the bank list and follows the withdrawal into the records and
 * the shop bill list. The other shows amounts and bank names being refused, first by the screen
 * and then by the server.
 */
package com.galmevex.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.galmevex.R;
import com.galmevex.enumerate.Type;
import com.galmevex.ui.activity.wallet.BankListActivity;
import com.galmevex.ui.activity.wallet.WalletBillListActivity;
import com.galmevex.ui.activity.wallet.WalletWithDrawActivity;
import com.galmevex.ui.activity.wallet.WalletWithDrawListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Withdraw to a card picked from the bank list, then the records (W4). */
public class WithdrawTest extends WalletTestCase {

    private static WalletWithDrawActivity open(String balance) throws Exception {
        WalletWithDrawActivity w = Robolectric.buildActivity(WalletWithDrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletWithDrawActivity.class).putExtra("balance", balance)).setup().get();
        // bank_num_text fills once the default card has come from the server.
        waitFor(() -> text(w, R.id.bank_num_text).length() > 0);
        return w;
    }

    private static void fill(WalletWithDrawActivity w, String money, int typeRow, String bankName) {
        type(w, R.id.et_withdraw_fee_text, money);
        // typeRow picks the channel: rl_yinlian, rl_zhifubao or rl_weixin.
        click(w, typeRow);
        type(w, R.id.et_withdraw_real_name, "王建国");
        type(w, R.id.et_withdraw_bank_name, bankName);
        type(w, R.id.et_withdraw_account, "6225880112345678");
    }

    @Test
    public void withdrawToAPickedCardTakesTheBalance() throws Exception {
        login("13800000001");
        WalletWithDrawActivity w = open("500.00");
        assertEquals("62220202001****3445", text(w, R.id.bank_num_text));

        click(w, R.id.ll_bank);
        Intent request = Shadows.shadowOf(w).getNextStartedActivity();
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, request).setup().get();
        waitFor(() -> rows(banks, R.id.list_view).size() == 2);
        ListView list = banks.findViewById(R.id.list_view);
        // Position 1 is the second of the two cards.
        list.performItemClick(null, 1, 1);
        // Delivers the list's result to the withdraw screen through the request intent, as the
        // system would on finish.
        returnResult(w, request, banks);
        assertEquals("招商银行北京分行", text(w, R.id.bank_name_text));

        fill(w, "120.50", R.id.rl_yinlian, "招商银行北京分行");
        click(w, R.id.confirm_btn);
        waitFor(w::isFinishing);
        // 500.00 minus 120.50 gives 379.50, and setScale(2) makes a stored 379.5 read as 379.50.
        assertEquals("379.50", row("users", 1).get("balance").getAsBigDecimal().setScale(2).toPlainString());

        WalletWithDrawListActivity records = Robolectric.setupActivity(WalletWithDrawListActivity.class);
        // Three seeded records plus the new one; the list is newest first, so index 0 is this
        // withdrawal.
        waitFor(() -> rows(records, R.id.list_view).size() == 4);
        assertEquals("-120.50", text(rows(records, R.id.list_view).get(0), R.id.withdraw_item_money));
        assertEquals("审核中", text(rows(records, R.id.list_view).get(0), R.id.withdraw_item_status));

        WalletBillListActivity bills = Robolectric.buildActivity(WalletBillListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletBillListActivity.class).putExtra("is_shop", Type.YES)).setup().get();
        // The withdrawal also shows as a bill in the shop bill list.
        waitFor(() -> rows(bills, R.id.list_view).size() == 1);
        assertEquals("-120.50", text(rows(bills, R.id.list_view).get(0), R.id.bill_row_money));
    }

    @Test
    public void screenAndServerCheckTheAmountAndAccount() throws Exception {
        login("13800000001");
        WalletWithDrawActivity w = open("500.00");
        // 600 exceeds the 500.00 the screen was given.
        fill(w, "600", R.id.rl_zhifubao, "");
        click(w, R.id.confirm_btn);
        assertEquals("提现金额大于您的余额", waitForToast());
        ShadowToast.reset();
        // 100 passes the amount check, but with rl_yinlian the empty bank name is refused.
        fill(w, "100", R.id.rl_yinlian, "");
        click(w, R.id.confirm_btn);
        assertEquals("请输入与开户行", waitForToast());

        // the balance on the screen is old: the server has less
        row("users", 1).addProperty("balance", 50);
        ShadowToast.reset();
        fill(w, "100", R.id.rl_weixin, "");
        click(w, R.id.confirm_btn);
        // 100 is under the screen's 500.00, so this refusal comes from the server's balance of 50.
        assertEquals("提现金额大于您的余额", waitForToast());
        assertEquals(50, row("users", 1).get("balance").getAsInt());
        // 3 is the seeded count, the same three records the first test sees before adding its own.
        // So none of these tries made a withdrawal row.
        assertEquals(3, server.db().where("withdrawals", r -> r.get("user_id").getAsInt() == 1).size());
    }
}
