/*
 * Fills in StoreCertifyActivity as seed user 1, who has no shop, feeds the address and category
 * pickers' results in directly, and submits. The first test follows one application through the
 * server's shops row: status -1 while under review and 0 once refused. It checks how the screen
 * reopens in each state. The second test checks the refusals: a name already in use, an empty
 * name, the 100-character cap on the business text, and a server that disappears after the name
 * check.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;
import com.galmevex.global.AppConfig;
import com.galmevex.model.AreaInfo;
import com.galmevex.ui.activity.mine.store.StoreCertifyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** M2: a user without a shop applies for one; the server keeps the application under review. */
public class StoreCertifyTest extends AppTestCase {

    /**
     * Logs in, waits for the phone number to be filled from the profile, enters contact and name,
     * answers both picker screens, sets the business text and taps next. It returns without
     * waiting, so each caller waits for the outcome it expects.
     */
    private StoreCertifyActivity fill(String name) throws Exception {
        MineLogin.as(server, "13800000001");
        ShadowToast.reset();
        StoreCertifyActivity a = Robolectric.setupActivity(StoreCertifyActivity.class);
        waitFor(() -> text(a, R.id.phone_num_text).equals("13800000001"));
        ((EditText) a.findViewById(R.id.contact_text)).setText("王建国");
        ((EditText) a.findViewById(R.id.store_name_text)).setText(name);
        a.findViewById(R.id.store_address_container).performClick();
        Intent address = new Intent().putExtra("adressArea", "河北省保定市").putExtra("adressDetail", "建材路8号")
                .putExtra("bundle", new AreaInfo(130000, 130600, 0, "河北省保定市"));
        // Answers the address screen the tap started, with the area text, the street detail and an
        // AreaInfo bundle.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, address);
        a.findViewById(R.id.store_goods_cat_container).performClick();
        // Categories come back as a comma-separated string, and the server stores them as the
        // array [11,12].
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", "11,12"));
        ((EditTextWithMaxNum) a.findViewById(com.teldenex.R.id.main_business_et)).setText("PPR管件");
        a.findViewById(R.id.next_step_btn).performClick();
        return a;
    }

    @Test
    public void applicationIsKeptUnderReview() throws Exception {
        StoreCertifyActivity a = fill("老王水暖店");
        waitFor(a::isFinishing);
        JsonObject shop = server.db().find("shops", "shop_name", "老王水暖店");
        assertEquals(1, shop.get("uid").getAsInt());
        // Status -1 marks an application under review.
        assertEquals(-1, shop.get("status").getAsInt());
        assertEquals("[11,12]", shop.get("cat_ids").toString());
        assertEquals("河北省保定市", shop.get("province_text").getAsString() + shop.get("city_text").getAsString());

        StoreCertifyActivity again = Robolectric.setupActivity(StoreCertifyActivity.class);
        // Reopened while under review, the button shows its waiting text and is disabled, and the
        // fields are filled from the stored application.
        waitFor(() -> text(again, R.id.next_step_btn).equals("正在审核中"));
        assertFalse(again.findViewById(R.id.next_step_btn).isEnabled());
        assertEquals("老王水暖店", text(again, R.id.store_name_text));

        // refused: applying again keeps the address shown
        shop.addProperty("status", 0);
        // Status 0, set directly on the db row, makes the next open offer to apply again.
        StoreCertifyActivity anew = Robolectric.setupActivity(StoreCertifyActivity.class);
        waitFor(() -> text(anew, R.id.next_step_btn).equals("重新申请"));
        // Applying again resends the stored data, so the row returns to -1 and keeps its street
        // detail.
        anew.findViewById(R.id.next_step_btn).performClick();
        waitFor(anew::isFinishing);
        assertEquals(-1, shop.get("status").getAsInt());
        assertEquals("建材路8号", shop.get("address").getAsString());
    }

    @Test
    public void takenNameAndMissingFieldsAreRefused() throws Exception {
        fill("联塑管件旗舰店");
        assertEquals("该店铺名称已被使用", waitForToast());
        // Reuses fill with an empty name; the client refuses it before any request is sent, so the
        // activity stays open.
        StoreCertifyActivity a = fill("");
        assertEquals("公司名称不能为空", waitForToast());
        assertFalse(a.isFinishing());

        StringBuilder hundred = new StringBuilder();
        // Builds 101 characters, one over the cap. The counter then reads 100/100, which shows the
        // field dropped the extra character.
        for (int i = 0; i < 101; i++) {
            hundred.append("管");
        }
        ((EditTextWithMaxNum) a.findViewById(com.teldenex.R.id.main_business_et)).setText(hundred.toString());
        assertEquals("100/100", text(a, R.id.max_num_text));

        fill("老王水暖店");
        AppConfig.ENDPOINT = "http://127.0.0.1:1"; // the name is checked, then the server is gone
        // The failure reaches the user as a toast.
        assertEquals("网络连接失败", waitForToast());
    }
}
