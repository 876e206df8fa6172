/*
 * Drives the two goods upload forms, the short UpLoadGoods2Activity and the full
 * UpLoadGoodsActivity, as the owner of shop 1. A picture or video reaches a form as the result of
 * the activity it started; answer writes that result as a small file in the cache directory, which
 * the form then uploads to the server. Sub-screens for category, specs, car types and sales area
 * are followed with MineLogin.next and answered with MineLogin.back. A finished upload is checked
 * in the server's goods table and as the first item of the shop's goods list in
 * NewStoreProductManagerActivity.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.customctrls.widget.EditTextWithMaxNum;
import com.galmevex.ui.activity.NewStoreProductManagerActivity;
import com.galmevex.ui.activity.mine.newgoods.BrandSearchActivity;
import com.galmevex.ui.activity.mine.newgoods.CustomSpecificationActivity;
import com.galmevex.ui.activity.mine.newgoods.GoodsSpecificationActivity;
import com.galmevex.ui.activity.mine.newgoods.SalesAreaSettingActivity;
import com.galmevex.ui.activity.mine.newgoods.UpLoadGoods2Activity;
import com.galmevex.ui.activity.mine.newgoods.UpLoadGoodsActivity;
import com.galmevex.ui.activity.mine.newgoods.UpLoadProductStepThreeActivity;
import com.galmevex.ui.activity.mine.store.ChooseCityActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** M5: the owner of shop 1 uploads a goods with a picture; it shows in the shop's goods list. */
public class UploadGoodsTest extends AppTestCase {

    /**
     * Logs in and clears toasts first, so a later waitForToast cannot pick up an earlier message.
     */
    private UpLoadGoods2Activity open() throws Exception {
        MineLogin.as(server, "13800000002");
        ShadowToast.reset();
        return Robolectric.setupActivity(UpLoadGoods2Activity.class);
    }

    /** Picks a picture through the form's dialog button and waits for its upload. */
    private void pickPicture(Activity a, String button) throws Exception {
        // The tap opens a dialog of source choices, and the choice button is found by its text,
        // which differs between the forms.
        a.findViewById(R.id.upload_img_container).performClick();
        MineLogin.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        // Answers whatever activity that choice started.
        answer(a, "elbow.png");
        // The helper treats this lower container being shown as the sign that the picture is in
        // place.
        waitFor(() -> a.findViewById(R.id.upload_img_container_buttom).isShown());
    }

    /** The picker or camera the form started answers with a new file of that name. */
    private static void answer(Activity a, String name) throws Exception {
        // The file goes in the activity's cache directory, and a second call with the same name
        // overwrites it.
        File file = new File(a.getCacheDir(), name);
        // A few bytes on disk are enough here, because the form only needs an existing file to
        // send.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Delivered as the result of the last activity the form started, as the system would after
        // a pick.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** A video as the form's video request (2457) gets it; it waits for the upload. */
    private static void pickVideo(Activity a) throws Exception {
        // The test starts the request itself with the form's request code, so the form's result
        // handler receives the video without a recorder.
        a.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2457);
        answer(a, "clip.mp4");
        // The success toast is the only sign that the video upload finished.
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The two forms: the short one and the full one of UpLoadGoodsActivity.start. */
    private Activity[] forms() throws Exception {
        // open and openFullForm each log in again, and both forms are built before any test step
        // runs.
        return new Activity[]{open(), openFullForm()};
    }

    private static String pictureButton(Activity a) {
        // The picture choice button has a different text on each form.
        return a instanceof UpLoadGoods2Activity ? "相册" : "上传照片";
    }

    @Test
    public void videoWithoutThumbnailLeavesThePhotoAPhoto() throws Exception {
        // Each form gets the same steps: a picture, then a video with no thumbnail. Submitting
        // must then stop at the missing title rather than at the picture.
        for (Activity a : forms()) {
            pickPicture(a, pictureButton(a));
            pickVideo(a);
            ShadowToast.reset();
            a.findViewById(R.id.head_right_text).performClick();
            assertEquals(a.getString(R.string.please_input_goods_title), waitForToast());
        }
    }

    @Test
    public void failedPhotoUploadIsTold() throws Exception {
        Activity[] forms = forms();
        // The server is stopped after both forms have opened, so only the uploads fail.
        server.stop();
        for (Activity a : forms) {
            ShadowToast.reset();
            a.findViewById(R.id.upload_img_container).performClick();
            MineLogin.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pictureButton(a)).performClick();
            answer(a, "elbow.png");
            // Each form must report its own failure.
            assertEquals("上传失败", waitForToast());
        }
    }

    @Test
    public void photoAfterTheVideoOpensAsItself() throws Exception {
        MineLogin.as(server, "13800000002");
        // Works on a copy so the seed goods row stays unchanged; the two video fields put a video
        // page in front of the photo.
        JsonObject goods = server.db().find("goods", "id", 1).deepCopy();
        goods.addProperty("video_url", server.url() + "/uploads/goods/1.mp4");
        goods.addProperty("video_thumbnail", "/uploads/goods/1_2.png");
        GoodsInfo info = new Gson().fromJson(goods, GoodsInfo.class);
        // A bare host records the intents that each start method builds, so both forms open with
        // the same extras the app gives them.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        UpLoadGoods2Activity.start(host, info);
        Activity two = MineLogin.next(host, UpLoadGoods2Activity.class);
        UpLoadGoodsActivity.start(host, info);
        for (Activity a : new Activity[]{two, MineLogin.next(host, UpLoadGoodsActivity.class)}) {
            ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
            // Waits for at least two pages, the video and then the photo.
            waitFor(() -> pages.getChildCount() > 1);
            pages.getChildAt(1).performClick();
            // Tapping the second page must start a screen at position 0, the photo's index, not
            // the page index 1.
            assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("position", -1));
        }
    }

    private void pickCategory(Activity a) throws Exception {
        // Category choice has two levels: the first row of the top list, then the first row of the
        // list that replaces it.
        a.findViewById(R.id.category_layout).performClick();
        BrandSearchActivity search = MineLogin.next(a, BrandSearchActivity.class);
        ListView list = search.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        Object top = list.getAdapter();
        list.performItemClick(null, 0, 0);
        // A new adapter object marks the sub list as loaded; comparing identity keeps the test
        // from clicking the old list a second time.
        waitFor(() -> list.getAdapter() != top);
        list.performItemClick(null, 0, 0);
        MineLogin.back(a, search);
    }

    @Test
    public void uploadedGoodsShowsInTheShop() throws Exception {
        UpLoadGoods2Activity a = open();
        pickPicture(a, "相册");
        // a second picture joins the first
        pickPicture(a, "相册");
        ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        // Two pictures give two banner pages.
        waitFor(() -> pages.getAdapter().getCount() == 2);
        ((EditTextWithMaxNum) a.findViewById(R.id.goods_name_text)).setText("PPR 45度弯头 25mm");
        pickCategory(a);
        a.findViewById(R.id.head_right_text).performClick();
        // The form finishes once the server has stored the goods.
        waitFor(a::isFinishing);

        JsonObject goods = server.db().find("goods", "goods_name", "PPR 45度弯头 25mm");
        assertEquals(1, goods.get("shop_id").getAsInt());
        String url = goods.get("goods_img").getAsString();
        // The stored image url is cut after /uploads/ to get the key that server.upload looks up;
        // a non-null result means the file arrived.
        assertNotNull(server.upload(url.substring(url.indexOf("/uploads/") + "/uploads/".length())));

        // The new goods must come first in the shop's list.
        assertEquals("PPR 45度弯头 25mm", newestInShop().getGoods_name());
    }

    private SimpleGoodsInfo newestInShop() throws Exception {
        // Opened after the upload, so its first load already includes the new goods.
        NewStoreProductManagerActivity list = Robolectric.setupActivity(NewStoreProductManagerActivity.class);
        AbsListView grid = list.findViewById(R.id.list_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Item 0 is taken as the newest entry, which relies on the order the list gives.
        return (SimpleGoodsInfo) grid.getAdapter().getItem(0);
    }

    /** The full form as UpLoadGoodsActivity.start builds it. */
    private UpLoadGoodsActivity openFullForm() throws Exception {
        MineLogin.as(server, "13800000002");
        ShadowToast.reset();
        // The host is built but not set up; start only needs it to record the intent.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        UpLoadGoodsActivity.start(host);
        return MineLogin.next(host, UpLoadGoodsActivity.class);
    }

    /** Opens the spec screen from the form, names the main spec and adds its values. */
    private GoodsSpecificationActivity specs(UpLoadGoodsActivity a, String... values) {
        // The main spec name is typed first, and each value is then added through the custom
        // screen and fed back.
        a.findViewById(R.id.specification_layout).performClick();
        GoodsSpecificationActivity spec = MineLogin.next(a, GoodsSpecificationActivity.class);
        ((EditText) spec.findViewById(R.id.main_specification_text)).setText("管径");
        for (String value : values) {
            // The add entry is found by its text inside the main spec container.
            MineLogin.find(spec.findViewById(R.id.main_specification_container), "自定义").performClick();
            CustomSpecificationActivity custom = MineLogin.next(spec, CustomSpecificationActivity.class);
            ((EditText) custom.findViewById(R.id.spec_name_text)).setText(value);
            custom.findViewById(R.id.head_right_text).performClick();
            // Each value fed back adds one sku row to the spec screen.
            MineLogin.back(spec, custom);
        }
        return spec;
    }

    @Test
    public void fullFormWithPricedSpecsShowsInTheShop() throws Exception {
        UpLoadGoodsActivity a = openFullForm();
        pickPicture(a, "上传照片");
        ((EditTextWithMaxNum) a.findViewById(R.id.goods_name_text)).setText("PPR 等径三通");
        pickCategory(a);
        ((TextView) a.findViewById(R.id.goods_other_brand_code)).setText("联塑");
        GoodsSpecificationActivity spec = specs(a, "20mm", "25mm");
        ViewGroup skus = spec.findViewById(R.id.sku_container);
        // Prices are set by each row's name rather than its position, because the saved order
        // differs from the typed order.
        for (int i = 0; i < skus.getChildCount(); i++) {
            String sku = ((TextView) skus.getChildAt(i).findViewById(R.id.sku_name)).getText().toString();
            ((EditText) skus.getChildAt(i).findViewById(R.id.sku_price)).setText(sku.equals("20mm") ? "3.5" : "4.8");
        }
        spec.findViewById(R.id.head_right_text).performClick();
        MineLogin.back(a, spec);
        // The tip text confirms that the specs came back as edited.
        assertEquals("已编辑", text(a, R.id.specification_tip_text));
        ((EditText) a.findViewById(R.id.input_shipfee_text)).setText("10");
        ((EditText) a.findViewById(R.id.package_num_text)).setText("20");
        ((EditText) a.findViewById(R.id.resp_num)).setText("200");
        // Both unit fields open a picker dialog, and confirming keeps its default choice.
        for (int unit : new int[]{R.id.goods_unit_input, R.id.package_unit_text}) {
            a.findViewById(unit).performClick();
            // The dialog may only fill after a load, so the test waits for its confirm button.
            waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                    && MineLogin.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
            MineLogin.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        a.findViewById(R.id.suit_car_type).performClick();
        UpLoadProductStepThreeActivity cars = MineLogin.next(a, UpLoadProductStepThreeActivity.class);
        cars.findViewById(R.id.add_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Chooses item 1 of the car list dialog; that item's name is later checked in
        // carstyles_arr.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        cars.findViewById(R.id.head_right_text).performClick();
        MineLogin.back(a, cars);
        a.findViewById(R.id.sales_area_container).performClick();
        SalesAreaSettingActivity area = MineLogin.next(a, SalesAreaSettingActivity.class);
        area.findViewById(R.id.add_btn).performClick();
        // The first click replaces the list, so the same index then picks from the new list.
        ChooseCityActivity city = MineLogin.next(area, ChooseCityActivity.class);
        // 河北省, then its third city 保定市
        ((ListView) city.findViewById(R.id.choose_city_list)).performItemClick(null, 2, 2);
        ((ListView) city.findViewById(R.id.choose_city_list)).performItemClick(null, 2, 2);
        MineLogin.back(area, city);
        area.findViewById(R.id.head_right_text).performClick();
        MineLogin.back(a, area);
        a.findViewById(R.id.sales_area_container).performClick();
        SalesAreaSettingActivity again = MineLogin.next(a, SalesAreaSettingActivity.class);
        // Reopening the area screen shows the saved area, which proves the result reached the
        // form.
        assertEquals("河北省保定市", ((ListView) again.findViewById(R.id.list_view)).getAdapter().getItem(0));
        a.findViewById(R.id.head_right_text).performClick();
        waitFor(a::isFinishing);

        JsonObject goods = server.db().find("goods", "goods_name", "PPR 等径三通");
        // The expected unit is read from what the form shows, because the confirmed default is not
        // fixed in the test.
        assertEquals("联塑 " + text(a, R.id.goods_unit_input) + " 管径",
                goods.get("brand_name").getAsString() + " " + goods.get("unit").getAsString() + " " + goods.get("spec_name1").getAsString());
        assertEquals("1 picture, 保定市", goods.getAsJsonArray("gallery").size() + " picture, "
                + goods.getAsJsonArray("city_infos").get(0).getAsJsonObject().get("city_name").getAsString());
        StringBuilder kept = new StringBuilder();
        for (JsonElement sku : goods.getAsJsonArray("spec_info")) {
            kept.append(sku.getAsJsonObject().get("spec1_value").getAsString()).append('=')
                    .append(sku.getAsJsonObject().get("price").getAsString()).append(' ');
        }
        // Prices are stored as two-decimal strings, so 3.5 becomes 3.50. They are listed in the
        // server's array order.
        assertEquals("25mm=4.80 20mm=3.50 ", kept.toString());
        assertEquals("丰田", goods.getAsJsonArray("carstyles_arr").get(0).getAsJsonObject().get("carbrand_name").getAsString());
        SimpleGoodsInfo shown = newestInShop();
        // The shop list shows 3.50, the price of the 20mm sku.
        assertEquals("PPR 等径三通 3.50", shown.getGoods_name() + " " + shown.getPrice());
    }

    @Test
    public void specLeftUneditedStays() throws Exception {
        GoodsSpecificationActivity spec = specs(openFullForm(), "20mm", "25mm");
        // Opens an existing value and goes back without saving it.
        MineLogin.find(spec.findViewById(R.id.main_specification_container), "20mm").performClick();
        MineLogin.back(spec, MineLogin.next(spec, CustomSpecificationActivity.class));
        // Still two rows: the unsaved edit neither drops the value nor adds it twice.
        assertEquals(2, ((ViewGroup) spec.findViewById(R.id.sku_container)).getChildCount());
    }

    @Test
    public void specWithoutPriceIsRefused() throws Exception {
        GoodsSpecificationActivity spec = specs(openFullForm(), "20mm");
        // A sku without a price blocks saving, so the screen stays open.
        spec.findViewById(R.id.head_right_text).performClick();
        assertEquals("请输入价格", waitForToast());
        assertFalse(spec.isFinishing());
    }

    @Test
    public void goodsWithoutPictureOrTitleIsRefused() throws Exception {
        UpLoadGoods2Activity a = open();
        // Submitting with nothing filled in reports the missing picture first.
        a.findViewById(R.id.head_right_text).performClick();
        assertEquals("请至少上传一张图片", waitForToast());
    }
}
