package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.ListView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;
import com.galmevex.ui.activity.NewStoreProductManagerActivity;
import com.galmevex.ui.activity.mine.newgoods.BrandSearchActivity;
import com.galmevex.ui.activity.mine.newgoods.UpLoadGoods2Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** M5: the owner of shop 1 uploads a goods with a picture; it shows in the shop's goods list. */
public class UploadGoodsTest extends AppTestCase {

    private UpLoadGoods2Activity open() throws Exception {
        MineLogin.as(server, "13800000002");
        ShadowToast.reset();
        return Robolectric.setupActivity(UpLoadGoods2Activity.class);
    }

    private void pickCategory(UpLoadGoods2Activity a) throws Exception {
        a.findViewById(R.id.category_layout).performClick();
        BrandSearchActivity search = MineLogin.next(a, BrandSearchActivity.class);
        ListView list = search.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        Object top = list.getAdapter();
        list.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter() != top);
        list.performItemClick(null, 0, 0);
        MineLogin.back(a, search);
    }

    @Test
    public void uploadedGoodsShowsInTheShop() throws Exception {
        UpLoadGoods2Activity a = open();
        a.findViewById(R.id.upload_img_container).performClick();
        MineLogin.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        File picture = new File(a.getCacheDir(), "elbow.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> a.findViewById(R.id.upload_img_container_buttom).isShown());
        ((EditTextWithMaxNum) a.findViewById(R.id.goods_name_text)).setText("PPR 45度弯头 25mm");
        pickCategory(a);
        a.findViewById(R.id.head_right_text).performClick();
        waitFor(a::isFinishing);

        JsonObject goods = server.db().find("goods", "goods_name", "PPR 45度弯头 25mm");
        assertEquals(1, goods.get("shop_id").getAsInt());
        String url = goods.get("goods_img").getAsString();
        assertNotNull(server.upload(url.substring(url.indexOf("/uploads/") + "/uploads/".length())));

        NewStoreProductManagerActivity list = Robolectric.setupActivity(NewStoreProductManagerActivity.class);
        AbsListView grid = list.findViewById(R.id.list_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals("PPR 45度弯头 25mm", ((SimpleGoodsInfo) grid.getAdapter().getItem(0)).getGoods_name());
    }

    @Test
    public void goodsWithoutPictureOrTitleIsRefused() throws Exception {
        UpLoadGoods2Activity a = open();
        a.findViewById(R.id.head_right_text).performClick();
        assertEquals("请至少上传一张图片", waitForToast());
    }
}
