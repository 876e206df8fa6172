/*
 * Walks the buyer from the cart through order confirmation to payment, and checks the wallet,
 * password and points rules against the server's stored tables. confirmScreen selects the whole
 * cart and submits it; payScreen goes one step further and submits the order. Each test builds on
 * one of these after logging in. Wallet amounts are compared as BigDecimal against a starting
 * balance of 500 and the money of the newest pay log, so the checks follow the total the server
 * computed. The last test points AppConfig.ENDPOINT at a dead port and must set it back to
 * server.url() before building the second activity.
 */
package com.galmevex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmevex.R;
import com.galmevex.enumerate.PayItemType;
import com.galmevex.global.AppConfig;
import com.galmevex.ui.activity.goods.CartActivity;
import com.galmevex.ui.activity.order.OrderConfirmActivity;
import com.galmevex.ui.activity.order.OrderPayActivity;
import com.galmevex.ui.activity.order.OrderPayResultActivity;
import com.galmevex.ui.activity.order.OrderUseIntegralActivity;
import com.galmevex.ui.activity.order.OrderWalletPayActivity;
import com.galmevex.wallet.WalletTestCase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Cart -> order confirmation -> pay by wallet with the login password (O1); points on an order (O5). */
public class OrderPayTest extends WalletTestCase {

    private OrderConfirmActivity confirmScreen() throws Exception {
        CartActivity cart = Robolectric.setupActivity(CartActivity.class);
        // The cart list fills from the server after setup, so the test waits for at least one item
        // before tapping select-all. 128.00 is what the seeded cart adds up to with every item
        // selected.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.cart_list)).getAdapter().getItemCount() > 0);
        click(cart, R.id.cb_all);
        assertEquals("合计：¥128.00", text(cart, R.id.cart_total_price));
        click(cart, R.id.cart_submit_btn);
        OrderConfirmActivity confirm = next(cart, OrderConfirmActivity.class);
        // Waiting for the saved address shows the confirm screen has loaded its data before a
        // caller submits the order or reads shop totals.
        waitFor(() -> text(confirm, R.id.address_text).contains("建材市场东门3号库"));
        return confirm;
    }

    private OrderPayActivity payScreen() throws Exception {
        OrderConfirmActivity confirm = confirmScreen();
        click(confirm, R.id.submit_order_btn);
        return next(confirm, OrderPayActivity.class);
    }

    @Test
    public void cartOrderPaidFromTheWallet() throws Exception {
        login("13800000001");
        OrderPayActivity pay = payScreen();
        // Submitting the order empties user 1's cart rows on the server and adds a pay log. The
        // last pay log is taken as the one for this payment.
        assertEquals(0, server.db().where("carts", c -> c.get("user_id").getAsInt() == 1).size());
        JsonObject log = server.db().rows("pay_logs").get(server.db().rows("pay_logs").size() - 1);
        String money = log.get("money").getAsString();
        assertEquals(money, text(pay, R.id.total_amount_text));

        click(pay, R.id.rl_wallet);
        click(pay, R.id.pay_layout);
        OrderWalletPayActivity wallet = next(pay, OrderWalletPayActivity.class);
        waitFor(() -> text(wallet, R.id.wallet_total_money).length() > 0);
        // The left money is expected to equal 500 minus the order money; if money were 128.00,
        // that is 372.00. compareTo is used so that 372 and 372.00 count as equal despite their
        // different scales.
        assertEquals(new BigDecimal("500").subtract(new BigDecimal(money)).compareTo(new BigDecimal(text(wallet, R.id.wallet_left_money))), 0);

        click(wallet, R.id.wallet_pay_btn);
        // The wallet asks for the login password. 123456 passes here, while the next test shows
        // 654321 is refused.
        enterPassword("123456");
        OrderPayResultActivity result = next(wallet, OrderPayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.order_complete_msg));
        assertEquals(0, new BigDecimal("500").subtract(new BigDecimal(money))
                .compareTo(row("users", 1).get("balance").getAsBigDecimal()));
        // pay_item holds comma-separated order ids, so one payment can cover several orders, and
        // each of them must reach status 2.
        for (String id : log.get("pay_item").getAsString().split(",")) {
            assertEquals(2, row("orders", id).get("status").getAsInt());
        }
    }

    @Test
    public void wrongPasswordOrShortBalanceMovesNoMoney() throws Exception {
        login("13800000001");
        // The stored balance is lowered to 10 before the screen loads. With a price of 70.00, the
        // screen shows 10 - 70 = -60.00 as the money left.
        row("users", 1).addProperty("balance", 10);
        OrderWalletPayActivity wallet = Robolectric.buildActivity(OrderWalletPayActivity.class,
                new android.content.Intent().putExtra("order_sn", "P2026000001").putExtra("price", "70.00")
                        .putExtra("item_type", PayItemType.ORDER)).setup().get();
        waitFor(() -> text(wallet, R.id.wallet_left_money).equals("-60.00"));
        click(wallet, R.id.wallet_pay_btn);
        enterPassword("654321");
        // The wrong-password toast appears even though the balance is also short, so the password
        // answer comes before the balance check.
        assertEquals("您输入的密码不正确", waitForToast());
        // Clears the earlier toast so that the next assertion can only see the new one.
        ShadowToast.reset();
        click(wallet, R.id.wallet_pay_btn);
        enterPassword("123456");
        assertEquals("余额不足", waitForToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());
        // Neither refusal touches the stored rows: pay log 1 stays at status 0 and order 1 stays
        // at status 1.
        assertEquals(0, row("pay_logs", 1).get("status").getAsInt());
        assertEquals(1, row("orders", 1).get("status").getAsInt());
    }

    @Test
    public void thirdPartyPayAnswersUnpaid() throws Exception {
        login("13800000001");
        OrderPayActivity pay = payScreen();
        click(pay, R.id.pay_layout);
        // With no payment row selected, the pay button only warns.
        assertEquals("请选择支付方式！", waitForToast());
        // The test server answers each third-party row as unpaid. Each one therefore ends in the
        // failure toast, and no result screen is started.
        for (int row : new int[]{R.id.rl_zhifubao, R.id.rl_weixin}) {
            ShadowToast.reset();
            click(pay, row);
            click(pay, R.id.pay_layout);
            assertEquals("支付失败", waitForToast());
        }
        assertNull(shadowOf(pay).getNextStartedActivity());
        // No pay log of user 1 may be marked status 1 with a pay_type set; this covers both
        // third-party attempts.
        assertFalse(server.db().rows("pay_logs").stream().anyMatch(l -> l.get("status").getAsInt() == 1
                && l.get("uid").getAsInt() == 1 && l.get("pay_type").getAsString().length() > 0));
    }

    @Test
    public void pointsUsedOnAnOrderLowerItsAmount() throws Exception {
        login("13800000001");
        // The user's points are the sum of integral over their integral log rows, and the points
        // screen is expected to show the same total.
        int points = server.db().where("integral_logs", l -> l.get("user_id").getAsInt() == 1)
                .stream().mapToInt(l -> l.get("integral").getAsInt()).sum();
        OrderConfirmActivity confirm = confirmScreen();
        View shop = ((LinearLayout) confirm.findViewById(R.id.order_shop_container)).getChildAt(0);
        String before = ((TextView) shop.findViewById(R.id.confirm_shop_total)).getText().toString();
        click(shop, R.id.confirm_integral_layout);
        // The request is peeked, not consumed, before next takes it, so that returnResult can
        // deliver the points screen's result against the original request.
        Intent request = shadowOf(confirm).peekNextStartedActivity();
        OrderUseIntegralActivity use = next(confirm, OrderUseIntegralActivity.class);
        waitFor(() -> text(use, R.id.rule_text).length() > 0);
        assertEquals(String.valueOf(points), text(use, R.id.integral_text));
        // At 100 points per 1.0 yuan, entering 100 points should take ¥1.00 off the shop total.
        assertEquals("100积分 = 1.0元", text(use, R.id.rule_text));
        type(use, R.id.integral_num, "100");
        click(use, R.id.btn_next);
        returnResult(confirm, request, use);
        assertEquals("使用100积分，抵扣¥1.00", ((TextView) shop.findViewById(R.id.confirm_integral_text)).getText().toString());
        // Both totals are stripped to digits and dots before comparing. For example, ¥128.00
        // becomes 128.00, and minus 1 at scale 2 gives 127.00.
        assertEquals(new BigDecimal(before.replaceAll("[^0-9.]", "")).subtract(BigDecimal.ONE).setScale(2).toPlainString(),
                ((TextView) shop.findViewById(R.id.confirm_shop_total)).getText().toString().replaceAll("[^0-9.]", ""));

        click(confirm, R.id.submit_order_btn);
        next(confirm, OrderPayActivity.class);
        // Exactly one stored order carries integral 100, which shows the deduction went into the
        // submitted order.
        assertEquals(1, server.db().where("orders", o -> o.has("integral") && o.get("integral").getAsInt() == 100).size());
    }

    @Test
    public void pointsAreLimitedToWhatTheUserHolds() throws Exception {
        login("13800000001");
        int points = server.db().where("integral_logs", l -> l.get("user_id").getAsInt() == 1)
                .stream().mapToInt(l -> l.get("integral").getAsInt()).sum();
        Intent intent = new Intent().putExtra("shop_name", "管件城").putExtra("price", 50.0);
        // with the network down the points and the rule don't come: a tap waits for them
        AppConfig.ENDPOINT = "http://127.0.0.1:1";
        OrderUseIntegralActivity waiting = Robolectric.buildActivity(OrderUseIntegralActivity.class, intent).setup().get();
        type(waiting, R.id.integral_num, "100");
        click(waiting, R.id.btn_next);
        assertFalse(waiting.isFinishing());

        // The test server's url has to be back in place before the second screen is built, or it
        // too would load nothing.
        AppConfig.ENDPOINT = server.url();
        OrderUseIntegralActivity use = Robolectric.buildActivity(OrderUseIntegralActivity.class, intent).setup().get();
        waitFor(() -> text(use, R.id.rule_text).length() > 0);
        // the order would take 5000 points, the user holds fewer
        type(use, R.id.integral_num, String.valueOf(points + 100));
        // An amount above the points held is clamped in the field to the held total. That same
        // total comes back as the num extra of the result.
        assertEquals(String.valueOf(points), text(use, R.id.integral_num));
        click(use, R.id.btn_next);
        assertEquals(points, shadowOf(use).getResultIntent().getIntExtra("num", 0));
    }
}
