/*
 * Checks three edit screens that hand a value back to their caller in a data extra with RESULT_OK:
 * the licence image upload, the main products text and the category choice. Each screen is started
 * from a caller through its Companion.start and then picked up with next. For the licence, the
 * test answers the image pick with a temporary file and then reads the uploaded bytes back from
 * the server, so the upload is checked from pick to storage. openCategories and result are shared
 * by the two category tests.
 */
package com.galmevex.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.ui.activity.ShopApplyGoodsCatSelectActivity;
import com.galmevex.ui.activity.shop.ShopLienceEditActivity;
import com.galmevex.ui.activity.shop.ShopMainProdcutEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** P10: the licence image, the main products text and the category choice, each returned to the caller. */
public class ShopEditResultTest extends ShopTestCase {

    @Test
    public void licenceImageIsUploadedAndItsUrlReturned() throws Exception {
        logIn("13800000002");
        Activity caller = caller();
        // Started with null and no image picked, submit is refused with the upload toast.
        ShopLienceEditActivity.Companion.start(caller, null);
        ShopLienceEditActivity licence = next(caller, ShopLienceEditActivity.class);
        licence.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请上传营业执照", waitForToast());

        File picture = File.createTempFile("licence", ".png");
        // A short temporary file whose exact bytes are compared after the upload.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        licence.findViewById(R.id.lience_img).performClick();
        ShadowActivity shadow = shadowOf(licence);
        // Answers the activity started by the image tap with RESULT_OK and the file's uri as its
        // data.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        ShadowToast.reset();
        // Submit is tapped inside the wait until the screen finishes. The toast reset just before
        // keeps the earlier refusal from being read.
        waitFor(() -> {
            licence.findViewById(R.id.btnSubmit).performClick();
            return licence.isFinishing();
        });
        String url = shadow.getResultIntent().getStringExtra("data");
        assertTrue(url, url.startsWith(server.url() + "/uploads/"));
        // The url ends in /uploads/ followed by a name; adding 9, the length of "/uploads/", to
        // its index gives that name, under which the server holds the bytes.
        assertArrayEquals(bytes, server.upload(url.substring(url.lastIndexOf("/uploads/") + 9)));
    }

    @Test
    public void mainProductsTextIsReturnedAndMayNotBeEmpty() throws Exception {
        Activity caller = caller();
        ShopMainProdcutEditActivity.Companion.start(caller, "PPR管件");
        ShopMainProdcutEditActivity edit = next(caller, ShopMainProdcutEditActivity.class);
        EditText text = edit.findViewById(R.id.edittext_with_maxnum);
        assertEquals("PPR管件", text.getText().toString());

        // An empty text is refused with a toast, and the screen stays open.
        text.setText("");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请输入主营产品", waitForToast());
        assertFalse(edit.isFinishing());

        text.setText("PPR管件、球阀");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("PPR管件、球阀", shadowOf(edit).getResultIntent().getStringExtra("data"));
    }

    private ShopApplyGoodsCatSelectActivity openCategories(String ids, boolean vip) throws Exception {
        Activity caller = caller();
        ShopApplyGoodsCatSelectActivity.Companion.start(caller, ids, vip);
        ShopApplyGoodsCatSelectActivity select = next(caller, ShopApplyGoodsCatSelectActivity.class);
        waitFor(() -> texts(select.getWindow().getDecorView(), R.id.name_text).contains("PPR三通"));
        return select;
    }

    /**
     * Taps submit and returns the data extra, asserting RESULT_OK first, so it is only meant for a
     * valid choice.
     */
    private static String result(Activity select) {
        select.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        return shadowOf(select).getResultIntent().getStringExtra("data");
    }

    @Test
    public void aPlainShopChoosesOneCategory() throws Exception {
        // A plain shop starts with 11 chosen and may hold only one, so tapping PPR三通 is refused.
        // Tapping PPR弯头 clears the choice, as the empty-choice toast shows, and PPR三通 then becomes
        // the only one, id 12.
        ShopApplyGoodsCatSelectActivity select = openCategories("11", false);
        ShadowToast.reset();
        tapText("PPR三通");
        assertEquals("您最多选择一个分类", ShadowToast.getTextOfLatestToast());
        tapText("PPR弯头");
        select.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        tapText("PPR三通");
        assertEquals("12", result(select));
    }

    @Test
    public void aVipShopChoosesUpToTwoCategories() throws Exception {
        // A VIP shop starts with 11 and 21, so a third category is refused. Tapping 球阀 frees a
        // slot that 闸阀 then takes, giving 11,22.
        ShopApplyGoodsCatSelectActivity select = openCategories("11,21", true);
        ShadowToast.reset();
        tapText("闸阀");
        assertEquals("尊敬的vip商家，您最多选择两个分类", ShadowToast.getTextOfLatestToast());
        tapText("球阀");
        tapText("闸阀");
        assertEquals("11,22", result(select));
    }
}
