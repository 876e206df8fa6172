/*
 * Runs the shop screens end to end under Robolectric against the test server. Each test logs in a
 * seeded phone when it acts as an owner, starts a screen from a blank caller activity, and waits
 * for the server's rows to show. It then taps through the screen and checks both the visible texts
 * and the server's database. The order of the goods constants in each list assertion is the sort
 * order expected on that screen. Some tests change seeded rows or AppConfig.ENDPOINT before the
 * screen opens, so those setup steps must stay ahead of the start call.
 */
package com.galmevex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.global.AppConfig;
import com.galmevex.ui.activity.NewStoreProductManagerActivity;
import com.galmevex.ui.activity.shop.SetUnionSpecPriceActivity;
import com.galmevex.ui.activity.shop.ShopAddUnionGoodsActivity;
import com.galmevex.ui.activity.shop.ShopChooseGoodsActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.activity.shop.ShopGoodsDetailActivity;
import com.galmevex.ui.activity.shop.ShopHotGoodsActivity;
import com.galmevex.ui.activity.shop.ShopListActivity;
import com.galmevex.ui.activity.shop.ShopUnionGoodsListActivity;
import com.galmevex.ui.fragment.shop.FragmentDianpuShouye;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** P4 shop list, P5 hot goods, and the owner's goods: P6 shelf, P7 pick, P8 union goods, P9 manager. */
public class ShopOwnerGoodsTest extends ShopTestCase {

    /**
     * The seeded goods of shop 1 by display name. Their ids run 1 to 4 in this order: TEE is goods
     * 2 in the shelf test, JOINT comes back as id 3 from the picker, and deleting TEE and PIPE
     * removes ids 2 and 4.
     */
    private static final String ELBOW = "PPR 90度等径弯头 20mm";
    private static final String TEE = "PPR 等径三通 25mm";
    private static final String JOINT = "PPR 直接头 32mm";
    private static final String PIPE = "PVC 给水管 20mm×4m";

    /**
     * Reads the stored status straight from the server's database, so the check does not depend on
     * what the app shows. The shelf test expects 1 for on shelf and 2 for off shelf.
     */
    private int goodsStatus(int goodsId) {
        return server.db().find("goods", "id", String.valueOf(goodsId)).get("status").getAsInt();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void shopListShowsEveryShopOldestFirst() throws Exception {
        Activity caller = caller();
        ShopListActivity.start(caller);
        ShopListActivity list = next(caller, ShopListActivity.class);
        // Waits for all eight rows first, because reading the first and last labels of a partly
        // loaded list would fail.
        waitFor(() -> texts(root(list), R.id.shop_label).size() == 8);
        assertEquals("联塑管件旗舰店", texts(root(list), R.id.shop_label).get(0));
        assertEquals("申城阀门管件总汇", texts(root(list), R.id.shop_label).get(7));
    }

    @Test
    public void hotGoodsAreTheBestSellersFirst() throws Exception {
        Activity caller = caller();
        ShopHotGoodsActivity.start(caller, 1);
        ShopHotGoodsActivity hot = next(caller, ShopHotGoodsActivity.class);
        // The expected order is by sales, highest first, which here is the reverse of the goods'
        // id order.
        waitFor(() -> texts(root(hot), R.id.item1_title).equals(Arrays.asList(PIPE, JOINT, TEE, ELBOW)));
    }

    @Test
    public void ownerTakesGoodsOffTheShelfAndPutsThemBack() throws Exception {
        logIn("13800000002");
        Activity caller = caller();
        ShopDetailActivity.start(caller, 1, true);
        ShopDetailActivity shop = next(caller, ShopDetailActivity.class);
        // The shop home is a fragment whose view may not exist yet right after setup, so the wait
        // keeps polling until a FragmentDianpuShouye has a view holding four goods titles.
        waitFor(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentDianpuShouye && f.getView() != null) {
                    return texts(f.getView(), R.id.item1_title).size() == 4;
                }
            }
            return false;
        });
        // tapText climbs from the title to the nearest ancestor with a click listener, so this
        // opens TEE's detail screen.
        tapText(TEE);
        ShopGoodsDetailActivity detail = next(shop, ShopGoodsDetailActivity.class);
        waitFor(() -> text(detail, R.id.goods_name).equals(TEE));
        assertEquals("已上架，点击下架", text(detail, R.id.goods_status));

        // Each click toggles the shelf state. The label is awaited before the stored status is
        // read, and the second click must bring status 1 back, so the toggle is checked in both
        // directions.
        detail.findViewById(R.id.goods_status).performClick();
        waitFor(() -> text(detail, R.id.goods_status).equals("已下架，点击重新上架"));
        assertEquals(2, goodsStatus(2));
        detail.findViewById(R.id.goods_status).performClick();
        waitFor(() -> text(detail, R.id.goods_status).equals("已上架，点击下架"));
        assertEquals(1, goodsStatus(2));
    }

    @Test
    public void tapsBeforeTheGoodsHaveLoadedDoNothing() throws Exception {
        logIn("13800000002");
        // Nothing listens on port 1 of localhost, so the goods never load and the taps below reach
        // a screen with no goods data.
        AppConfig.ENDPOINT = "http://127.0.0.1:1"; // the goods don't come
        Activity caller = caller();
        ShopGoodsDetailActivity.start(caller, 2);
        ShopGoodsDetailActivity detail = next(caller, ShopGoodsDetailActivity.class);
        detail.findViewById(R.id.select_sku_layout).performClick();
        idle();
        // No popup window may appear, because a spec chooser must not open with nothing in it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()); // no empty spec popup
        detail.findViewById(R.id.goods_status).performClick();
        // The status is still 1, so the shelf toggle changed nothing on the server.
        assertEquals(1, goodsStatus(2));
    }

    @Test
    public void offShelfGoodsAreHiddenFromOthersAndFromThePicker() throws Exception {
        // Goods 3 (JOINT) is taken off the shelf directly in the database before any screen loads.
        // It must then be missing both from the owner's picker and from another user's hot list.
        server.db().find("goods", "id", "3").addProperty("status", 2);
        logIn("13800000002");
        Activity caller = caller();
        ShopChooseGoodsActivity.start(caller);
        ShopChooseGoodsActivity chooser = next(caller, ShopChooseGoodsActivity.class);
        waitFor(() -> texts(root(chooser), R.id.goods_name).equals(Arrays.asList(ELBOW, TEE, PIPE)));

        logIn("13800000001");
        ShopHotGoodsActivity.start(caller, 1);
        ShopHotGoodsActivity hot = next(caller, ShopHotGoodsActivity.class);
        waitFor(() -> texts(root(hot), R.id.item1_title).equals(Arrays.asList(PIPE, TEE, ELBOW)));
    }

    @Test
    public void pickerReturnsPlainGoodsAndSendsSpecGoodsToUnionPrices() throws Exception {
        logIn("13800000002");
        Activity caller = caller();
        ShopChooseGoodsActivity.start(caller);
        ShopChooseGoodsActivity chooser = next(caller, ShopChooseGoodsActivity.class);
        // The list view itself is needed because tapRow fires an item click on an AbsListView.
        AbsListView list = chooser.findViewById(R.id.list_view);
        waitFor(() -> texts(list, R.id.goods_name).equals(Arrays.asList(ELBOW, TEE, JOINT, PIPE)));

        // ELBOW is the goods with specs, so the picker does not return it: it starts
        // SetUnionSpecPriceActivity with the goods in the "goods" extra. JOINT, tapped next, is
        // returned directly as the "data" result.
        tapRow(list, ELBOW);
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity then takes
        // it.
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent prices = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SetUnionSpecPriceActivity.class.getName(), prices.getComponent().getClassName());
        assertEquals(1, ((GoodsInfo) prices.getSerializableExtra("goods")).getId());

        tapRow(list, JOINT);
        waitFor(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(3, ((GoodsInfo) shadowOf(chooser).getResultIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void ownerPublishesAUnionBuyThatListsWithTheOthersAndOpensForEditing() throws Exception {
        logIn("13800000002");
        Activity caller = caller();
        ShopAddUnionGoodsActivity.start(caller);
        ShopAddUnionGoodsActivity add = next(caller, ShopAddUnionGoodsActivity.class);
        // The picker's result is handed back to the add screen by hand through receiveResult. The
        // chooser's own starting intent is passed as the request it answers.
        add.findViewById(R.id.choose_goods_text).performClick();
        ShopChooseGoodsActivity chooser = next(add, ShopChooseGoodsActivity.class);
        AbsListView goods = chooser.findViewById(R.id.list_view);
        waitFor(() -> texts(goods, R.id.goods_name).contains(JOINT));
        tapRow(goods, JOINT);
        waitFor(chooser::isFinishing);
        shadowOf(add).receiveResult(chooser.getIntent(), Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        ((EditText) add.findViewById(R.id.union_price_edit)).setText("2.00");
        ((EditText) add.findViewById(R.id.market_price_edit)).setText("2.60");
        ((EditText) add.findViewById(R.id.union_days_edit)).setText("7");
        // The add screen finishing is the sign that the union buy was saved.
        add.findViewById(R.id.btnSubmit).performClick();
        waitFor(add::isFinishing);

        ShopUnionGoodsListActivity.start(caller);
        ShopUnionGoodsListActivity unions = next(caller, ShopUnionGoodsListActivity.class);
        AbsListView list = unions.findViewById(R.id.list_view);
        // JOINT is now listed after the two union goods that were already there.
        waitFor(() -> texts(list, R.id.goods_name).equals(Arrays.asList(ELBOW, TEE, JOINT)));
        assertEquals("2人已联盟，已预定800件", texts(list, R.id.goods_union_num).get(0));
        tapRow(list, JOINT);
        waitFor(() -> shadowOf(unions).peekNextStartedActivity() != null);
        ShopAddUnionGoodsActivity edit = next(unions, ShopAddUnionGoodsActivity.class);
        // Tapping the row reopens the add screen as an editor, filled in with the goods name and
        // both prices entered earlier. The three texts are joined with spaces so one comparison
        // checks them all.
        assertEquals(JOINT + " 2.00 2.60", text(edit, R.id.choose_goods_text) + " "
                + text(edit, R.id.union_price_edit) + " " + text(edit, R.id.market_price_edit));
        ((EditText) edit.findViewById(R.id.union_price_edit)).setText("1.90");
        ((EditText) edit.findViewById(R.id.union_days_edit)).setText("3");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(edit::isFinishing);
        // The stored price of goods 3's union row follows the edit.
        assertEquals("1.90", server.db().find("union_goods", "goods_id", "3").get("price").getAsString());
    }

    @Test
    public void productManagerDeletesTheChosenGoodsOnTheServer() throws Exception {
        logIn("13800000002");
        Activity caller = caller();
        // The start function is reached through Companion because Kotlin exposes its companion
        // object to Java that way.
        NewStoreProductManagerActivity.Companion.start(caller);
        NewStoreProductManagerActivity manager = next(caller, NewStoreProductManagerActivity.class);
        waitFor(() -> texts(root(manager), R.id.item1_title).equals(Arrays.asList(ELBOW, TEE, JOINT, PIPE)));

        // Edit, cancel, then edit again checks that edit mode still works after a cancel. In edit
        // mode, tapping a title selects the goods instead of opening it.
        tapText("编辑");
        tapText("取消");
        tapText("编辑");
        tapText(TEE);
        tapText(PIPE);
        tapText("删除");
        waitFor(() -> texts(root(manager), R.id.item1_title).equals(Arrays.asList(ELBOW, JOINT)));
        assertNull(server.db().find("goods", "id", "2"));
        assertNull(server.db().find("goods", "id", "4"));
        // The count over the whole goods table shows that no rows other than the two chosen ones
        // went away.
        assertEquals(22, server.db().rows("goods").size());
        // After the delete, the header shows only its edit action again.
        assertEquals(Arrays.asList("编辑"), texts(root(manager), R.id.head_right_text));
    }
}
