/*
 * Checks the top-up path. The screen refuses an empty amount. A typed amount creates a recharge
 * row in pay_logs, and its pay_sn is passed to the pay screen. Both third-party choices answer
 * with a failure toast, while the order and the balance stay as they were.
 */
package com.galmevex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galmevex.R;
import com.galmevex.ui.activity.wallet.WalletRechargeActivity;
import com.galmevex.ui.activity.wallet.WalletTopupActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Top up: a recharge order on the server, paid only by a third party, which answers unpaid (W3). */
public class TopupTest extends WalletTestCase {

    @Test
    public void rechargeOrderIsMadeAndThirdPartyPayAnswersUnpaid() throws Exception {
        login("13800000001");
        WalletTopupActivity topup = Robolectric.setupActivity(WalletTopupActivity.class);
        click(topup, R.id.next);
        assertEquals("请输入充值金额", waitForToast());
        type(topup, R.id.input_money_text, "88.5");
        click(topup, R.id.next);
        WalletRechargeActivity pay = next(topup, WalletRechargeActivity.class);
        JsonObject log = server.db().find("pay_logs", "item_type", "recharge");
        // The typed 88.5 is stored with two decimals, while money_text shows it as typed.
        assertEquals("88.50", log.get("money").getAsString());
        assertEquals(log.get("pay_sn").getAsString(), pay.getIntent().getStringExtra("pay_sn"));
        assertEquals("￥88.5", text(pay, R.id.money_text));

        // Cleared so that waitForToast cannot return the earlier toast.
        ShadowToast.reset();
        click(pay, R.id.confirm_btn);
        assertEquals("请选择支持方式", waitForToast());
        for (int row : new int[]{R.id.rl_zhifubao, R.id.rl_weixin}) {
            ShadowToast.reset();
            click(pay, row);
            click(pay, R.id.confirm_btn);
            assertEquals("支付失败", waitForToast());
        }
        assertFalse(pay.isFinishing());
        // After both failed tries, the recharge row's status is still 0 and user 1's balance is
        // still 500.
        assertEquals(0, log.get("status").getAsInt());
        assertEquals(500, row("users", 1).get("balance").getAsInt());
    }
}
