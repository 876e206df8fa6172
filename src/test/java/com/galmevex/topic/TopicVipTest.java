/*
 * Buys the topic month membership by balance and checks the VIP screen before and after. The buy
 * tap starts the pay screen for a result. The test builds that screen, pays through the balance
 * password dialog, and then feeds RESULT_OK back to the VIP screen, which must then show the month
 * as held.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galmevex.R;
import com.galmevex.ui.activity.topic.MemberPayActivity;
import com.galmevex.ui.activity.topic.TopicVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** T5: the topic VIP screen shows prices and held plans; buying a month by balance shows it held. */
public class TopicVipTest extends TopicTestCase {

    @Test
    public void buyingAMonthShowsItHeldAndRefusesASeason() throws Exception {
        login("13800000002");
        TopicVipActivity vip = Robolectric.setupActivity(TopicVipActivity.class);
        waitFor(() -> text(vip, R.id.vip_price_mouth).equals("￥30.00"));
        assertEquals("￥80.00", text(vip, R.id.vip_price_season));
        assertEquals(View.GONE, vip.findViewById(R.id.vip_mouth_status).getVisibility());

        click(vip, R.id.bug_vip_mouth);
        Intent payIntent = shadowOf(vip).getNextStartedActivityForResult().intent;
        MemberPayActivity pay = Robolectric.buildActivity(MemberPayActivity.class, payIntent).setup().get();
        assertEquals("话题月会员支付", text(pay, R.id.header_title));
        click(pay, R.id.cb_pay_blance);
        click(pay, R.id.tv_pay);
        typePassword("123456");
        waitFor(pay::isFinishing);
        // The balance of 200 loses the 30.00 month price, leaving 170.
        assertEquals(170.0, server.db().find("users", "id", 2).get("balance").getAsDouble(), 0.001);

        shadowOf(vip).receiveResult(payIntent, Activity.RESULT_OK, null);
        waitFor(() -> vip.findViewById(R.id.vip_mouth_status).getVisibility() == View.VISIBLE);
        // The expiry text must be two dates, each with a four-digit year followed by two-digit
        // groups, joined by a dash.
        assertTrue(text(vip, R.id.vip_expire_time_mouth).matches("\\d{4}-\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d"));
        assertFalse(vip.findViewById(R.id.bug_vip_mouth).isEnabled());

        ShadowToast.reset();
        // With the month membership still held, the season purchase is refused with a toast.
        click(vip, R.id.vip_buy_season);
        assertEquals("您的月会员还没有到期，请到期再购买季会员", waitForToast());
    }
}
