/*
 * Drives the goods editor the way a user reaches it, by tapping the first row of the stock list.
 * It then edits, deletes or uploads a picture, and checks the stored stock_goods row with id 6 or
 * the toast shown. Every test depends on the seed data and on the seller login StockTestCase does
 * before it.
 */
package com.galmevex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.global.AppConfig;
import com.galmevex.ui.activity.jinxiaocun.EditGoodsActivity;
import com.galmevex.ui.activity.jinxiaocun.StockActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** I3: a stock item opened from the stock list is edited or deleted on the server. */
public class EditGoodsTest extends StockTestCase {

    /** The editor of the first row of the stock list (生料带, id 6). */
    private static EditGoodsActivity openFirstItem() throws Exception {
        StockActivity stock = open(StockActivity.class, new Intent(RuntimeEnvironment.getApplication(), StockActivity.class));
        // The list fills from a network reply, so row 0 can only be tapped once the adapter holds
        // items.
        waitFor(() -> !rows(stock, com.teldenex.R.id.recycler_view).isEmpty());
        rowView(stock, com.teldenex.R.id.recycler_view, 0, R.id.item_layout).performClick();
        // next fails unless the tap started EditGoodsActivity, then builds the editor from that
        // Intent with the extras the list put in.
        return next(stock, EditGoodsActivity.class);
    }

    @Test
    public void editedFieldsAreSaved() throws Exception {
        EditGoodsActivity activity = openFirstItem();
        // The field opens with the seeded stock of 500, which shows the editor loaded id 6 before
        // anything changes.
        assertEquals("500", text(activity, R.id.et_sum_name));
        ((EditText) activity.findViewById(R.id.et_sum_name)).setText("450");
        ((EditText) activity.findViewById(R.id.et_small_name)).setText("1.50");
        activity.findViewById(R.id.tv_edit_stock).performClick();
        // The screen finishes after the save, so waiting here keeps the database checks below from
        // running before the request.
        waitFor(activity::isFinishing);

        JsonObject row = server.db().find("stock_goods", "id", 6);
        assertEquals(450, row.get("stock").getAsInt());
        assertEquals("1.50", row.get("price_1").getAsString());
        // Fields left alone keep their seeded values, so saving two fields neither blanks nor
        // resets the others.
        assertEquals("0.80", row.get("price_3").getAsString());
        assertEquals("生料带", row.get("goods_name").getAsString());
    }

    @Test
    public void deleteAsksFirstAndOnlyConfirmRemovesTheItem() throws Exception {
        EditGoodsActivity activity = openFirstItem();
        clickTitleRight(activity, R.id.vip_common_title_bar);
        // Cancelling the latest dialog must leave the row in place; only the second round with 确认
        // removes it.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertNotNull(server.db().find("stock_goods", "id", 6));

        clickTitleRight(activity, R.id.vip_common_title_bar);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(activity::isFinishing);
        assertNull(server.db().find("stock_goods", "id", 6));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        EditGoodsActivity activity = openFirstItem();
        ((EditText) activity.findViewById(R.id.et_yujing_name)).setText("");
        activity.findViewById(R.id.tv_edit_stock).performClick();
        // An empty warning value is refused on the device: the toast shows and warn_stock keeps
        // its seeded 100.
        assertEquals("请输入预警值", waitForToast());
        assertEquals(100, server.db().find("stock_goods", "id", 6).get("warn_stock").getAsInt());
    }

    @Test
    public void aFailedPictureUploadIsShown() throws Exception {
        EditGoodsActivity activity = openFirstItem();
        AppConfig.ENDPOINT = "http://127.0.0.1:1"; // the network is down
        File picture = File.createTempFile("pipe", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        activity.findViewById(R.id.tv_change_pic).performClick();
        // Plays the system picker's part: the Intent the button started gets RESULT_OK with the
        // temp file's Uri, which starts the upload against the unreachable endpoint.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertEquals("图片上传失败，请重新上传", waitForToast());
    }
}
