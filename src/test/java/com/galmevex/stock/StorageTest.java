/*
 * Fills in the new goods screen, attaches a picture by answering the picker's Intent, saves, then
 * checks the stock_goods row the server kept and the totals the stock list shows afterwards. A
 * second test checks that an incomplete form is refused, with its message, and nothing is stored.
 * Waiting for the latest dialog to close is how each helper waits for the screen's loading: the
 * unit list on open, the upload after a pick.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.ui.activity.jinxiaocun.StockActivity;
import com.galmevex.ui.activity.jinxiaocun.StorageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** I2: a new goods item is put into stock; the server keeps it and the stock totals grow. */
public class StorageTest extends StockTestCase {

    private StorageActivity openStorage() throws Exception {
        StorageActivity activity = open(StorageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class));
        // the unit list is loading under a progress dialog
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** The picture as the system picker returns it, then its upload. */
    static void choosePicture(Activity activity, int button) throws Exception {
        File picture = File.createTempFile("pipe", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The button starts the picker; answering its Intent with RESULT_OK and the file's Uri
        // makes the screen upload that file.
        activity.findViewById(button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The upload runs under a progress dialog; its closing marks the upload as done.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void fillForm(StorageActivity activity) {
        type(activity, R.id.et_goods_name, "PPR弯头");
        type(activity, R.id.et_stardand_name, "25mm");
        type(activity, R.id.et_purchase_name, "1.20");
        type(activity, R.id.et_big_name, "1.80");
        type(activity, R.id.et_normal_name, "2.00");
        type(activity, R.id.et_small_name, "2.50");
        type(activity, R.id.et_sum_name, "200");
        type(activity, R.id.et_yujing_name, "20");
        // The unit is chosen in a picker dialog, not typed; pick(0) takes its first option, 个.
        activity.findViewById(R.id.tv_company_name).performClick();
        pick(0);
    }

    @Test
    public void newGoodsIsKeptByTheServerAndCountedInTheTotals() throws Exception {
        StorageActivity activity = openStorage();
        choosePicture(activity, R.id.upload_pic);
        fillForm(activity);
        assertEquals("个", text(activity, R.id.tv_company_name));
        clickTitleRight(activity, R.id.vip_common_title_bar);
        waitFor(activity::isFinishing);
        assertEquals("产品添加成功", ShadowToast.getTextOfLatestToast());

        JsonObject row = server.db().find("stock_goods", "goods_name", "PPR弯头");
        // The goods belongs to the logged-in seller, user 2.
        assertEquals("2", row.get("user_id").getAsString());
        assertEquals(200, row.get("stock").getAsInt());
        // small, middle and big customers' prices
        assertEquals("2.50", row.get("price_1").getAsString());
        assertEquals("1.80", row.get("price_3").getAsString());
        // The stored picture path is an upload path on the server, not the local temp file.
        assertTrue(row.get("goods_img").getAsString().contains("/uploads/"));

        StockActivity stock = open(StockActivity.class, new Intent(RuntimeEnvironment.getApplication(), StockActivity.class));
        waitFor(() -> !text(stock, R.id.stock_num).equals("0"));
        // Totals grow by the new goods: 1111 + 200 = 1311 pieces, and cost 7933.60 + 200 × 1.20 =
        // 8173.60.
        assertEquals("1311", text(stock, R.id.stock_num));
        assertEquals("¥ 8173.60", text(stock, R.id.stock_cost));
    }

    @Test
    public void missingFieldsAreNamedBeforeAnyRequest() throws Exception {
        StorageActivity activity = openStorage();
        fillForm(activity);
        clickTitleRight(activity, R.id.vip_common_title_bar);
        // Without a picture the form is refused first, though every field is filled.
        assertEquals("请上传产品图片", waitForToast());

        choosePicture(activity, R.id.upload_pic);
        type(activity, R.id.et_normal_name, "");
        clickTitleRight(activity, R.id.vip_common_title_bar);
        // With the picture in place, the empty middle customer price is named next.
        assertEquals("请输入中客户销售价", waitForToast());
        // Neither refusal stored a row.
        assertNull(server.db().find("stock_goods", "goods_name", "PPR弯头"));
    }
}
