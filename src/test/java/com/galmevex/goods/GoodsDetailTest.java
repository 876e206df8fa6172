/*
 * Exercises the goods detail screen against the goods, carts, collects, union goods and shops in
 * the server's db. open builds the screen for a goods id and waits until its name is filled or it
 * finishes; tap clicks and runs the looper so ButterKnife's debouncing lets the next click
 * through; popup opens the spec popup and returns its content view. Guests are sent to login for
 * collecting and chatting; logged-in users collect and uncollect, add a spec to the cart, buy now
 * and chat with the shop owner; missing or off-shelf goods close the screen. Shopper.login sets up
 * the user and Shopper.started reads the intent of the next started activity.
 */
package com.galmevex.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.bean.goods.SpecPriceModel;
import com.galmevex.bean.goods.SpecPriceModelList;
import com.galmevex.bean.goods.UnionGoods;
import com.galmevex.customctrls.popupwindow.OptionPopupWindows;
import com.galmevex.home.Shopper;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.goods.GoodsDetailActivity;
import com.galmevex.ui.activity.order.OrderConfirmActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.galmevex.chat.ui.ChatActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** G4: goods detail; collect, the spec popup to cart or order, the shop, chat. */
public class GoodsDetailTest extends AppTestCase {

    private GoodsDetailActivity open(int goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The detail answer comes asynchronously and either fills the name or finishes the screen
        // for a missing or off-shelf goods, so waiting on either serves both the normal tests and
        // the closing test.
        waitFor(() -> detail.isFinishing() || text(detail, R.id.goods_name).length() > 0);
        return detail;
    }

    /** Taps a button; ButterKnife's click debouncing lets the next tap through once the looper ran. */
    private static void tap(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Opens the spec popup with the given button and returns its content. */
    private static View popup(GoodsDetailActivity detail, int button) {
        // The popup is not part of the activity's views, so after the tap its content is taken
        // from the application shadow's latest popup window.
        tap(detail, button);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Matches a cart row of user 1 for the goods and spec price id; the spec is compared as a
     * string, as read with getAsString.
     */
    private static boolean cartLine(JsonObject c, int goodsId, String spec) {
        return c.get("user_id").getAsInt() == 1 && c.get("goods_id").getAsInt() == goodsId
                && c.get("specprice_id").getAsString().equals(spec);
    }

    @Test
    public void showsTheServersPicturesPriceAndSpecsAndSendsGuestsToLogin() throws Exception {
        GoodsDetailActivity detail = open(1);
        JsonObject goods = server.db().find("goods", "id", 1);
        assertEquals(goods.get("goods_name").getAsString(), text(detail, R.id.goods_name));
        assertEquals(goods.get("price").getAsString(), text(detail, R.id.goods_price));
        // The unit is shown after a slash, so a unit u appears as "/u".
        assertEquals("/" + goods.get("unit").getAsString(), text(detail, R.id.goods_unit));
        ConvenientBanner<?> banner = detail.findViewById(R.id.convenient_banner);
        // The banner's first child is its ViewPager, whose page count must equal the number of
        // gallery pictures.
        assertEquals(goods.getAsJsonArray("gallery").size(), ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        ListView specs = popup(detail, R.id.add_cart_btn).findViewById(R.id.listview_product);
        assertEquals(goods.getAsJsonArray("spec_info").size(), specs.getAdapter().getCount());
        // Row 2, the third spec, is expected to be the 32mm one.
        TextView spec = specs.getAdapter().getView(2, null, specs).findViewById(R.id.spec_value_tv);
        assertTrue(spec.getText().toString().contains("32mm"));

        tap(detail, R.id.collection_btn);
        // As a guest the collect tap must start LoginActivity.
        Shopper.started(detail, LoginActivity.class);
    }

    @Test
    public void collectingIsKeptByTheServer() throws Exception {
        Shopper.login(server, "13800000001");
        GoodsDetailActivity detail = open(5);
        // Goods 5 starts uncollected for user 1; collecting adds exactly one goods_collects row,
        // and a fresh screen then reads the collected state back from the server.
        assertEquals("收藏", text(detail, R.id.collection_text));
        tap(detail, R.id.collection_btn);
        waitFor(() -> text(detail, R.id.collection_text).equals("已收藏"));
        assertEquals(1, server.db().where("goods_collects", c -> c.get("user_id").getAsInt() == 1
                && c.get("goods_id").getAsInt() == 5).size());

        GoodsDetailActivity again = open(5);
        assertEquals("已收藏", text(again, R.id.collection_text));
        tap(again, R.id.collection_btn);
        waitFor(() -> text(again, R.id.collection_text).equals("收藏"));
        // The check covers every user's rows for goods 5, so any collect row left behind fails it.
        assertTrue(server.db().where("goods_collects", c -> c.get("goods_id").getAsInt() == 5).isEmpty());
    }

    @Test
    public void addingASpecToTheCartRaisesTheHomeCount() throws Exception {
        Shopper.login(server, "13800000001");
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        TextView badge = ((android.support.design.widget.TabLayout) home.findViewById(R.id.tab_bottom))
                .getTabAt(3).getCustomView().findViewById(R.id.unread_count);
        // Tab 3's badge shows the cart count; 4 is what it shows before the add, and it must rise
        // to 5 afterwards.
        waitFor(() -> badge.getText().toString().equals("4"));

        GoodsDetailActivity detail = open(1);
        View pop = popup(detail, R.id.add_cart_btn);
        ListView specs = pop.findViewById(R.id.listview_product);
        // The row view is made straight from the adapter so the test can press plus on the 32mm
        // row.
        View row32 = specs.getAdapter().getView(2, null, specs);
        ShadowToast.reset();
        pop.findViewById(R.id.btn_add_cart_click).performClick();
        // With nothing chosen the refusal toast is already there right after the click, so it is
        // read without waiting.
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        row32.findViewById(R.id.btn_plus).performClick();
        pop.findViewById(R.id.btn_add_cart_click).performClick();
        // After one press the quantity is still below the 10 this goods sells from; the second
        // press brings the total to 10, as total_num shows.
        assertEquals("该产品10起卖", ShadowToast.getTextOfLatestToast());
        row32.findViewById(R.id.btn_plus).performClick();
        idle();
        assertEquals("共10件 ", text(pop, R.id.total_num));
        ShadowToast.reset(); // else waitForToast takes the last refusal before the answer comes
        pop.findViewById(R.id.btn_add_cart_click).performClick();
        assertEquals("添加成功", waitForToast());
        // The server's new cart row for user 1, goods 1 and spec price 103 holds the ten pieces.
        assertEquals(10, server.db().where("carts", c -> cartLine(c, 1, "103")).get(0).get("num").getAsInt());
        waitFor(() -> badge.getText().toString().equals("5"));
    }

    /**
     * Overload of the base class's text for plain views, such as popup contents and row views.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void buyingNowOrdersTheChosenQuantityOfTheShop() throws Exception {
        Shopper.login(server, "13800000001");
        GoodsDetailActivity detail = open(2);
        View pop = popup(detail, R.id.buy_now_btn);
        // Opened from buy now, the popup hides its add-to-cart button.
        assertEquals(View.GONE, pop.findViewById(R.id.btn_add_cart_click).getVisibility());
        // without specs the quantity starts at the step (increase) and moves by it
        pop.findViewById(R.id.btn_plus).performClick();
        idle();
        pop.findViewById(R.id.btn_add_order_click).performClick();
        // The confirm screen gets one SpecPriceModelList per shop; a single goods gives a single
        // shop group.
        List<SpecPriceModelList> shops = Shopper.started(detail, OrderConfirmActivity.class).getParcelableArrayListExtra("data");
        JsonObject goods = server.db().find("goods", "id", 2);
        assertEquals(1, shops.size());
        assertEquals(goods.get("shop_id").getAsInt(), shops.get(0).getSimpleShopInfo().getId());
        SpecPriceModel line = shops.get(0).getSpecPriceModels().get(0);
        // Starting at increase and adding one step gives twice increase; with an increase of 5 the
        // line's num is "10".
        assertEquals(String.valueOf(2 * goods.get("increase").getAsInt()), line.getNum());
    }

    @Test
    public void unionPopupOrdersTheQuantitiesItShows() throws Exception {
        Shopper.login(server, "13800000001");
        GoodsDetailActivity detail = open(5);
        // deepCopy leaves the server's row unchanged while is_spec and spec_info are changed for
        // these popups.
        JsonObject row = server.db().find("union_goods", "id", 1).deepCopy(); // two specs
        row.addProperty("is_spec", 1);
        List<String> ordered = new ArrayList<>();
        // The listener records each line as its first spec value, or 无规格 when that is null,
        // followed by x and the quantity.
        OptionPopupWindows.OnOptionPopListener listener = new OptionPopupWindows.OnOptionPopListener() {
            public void onClickAddCart(List<SpecPriceModel> lines) {
                for (SpecPriceModel line : lines) {
                    ordered.add((line.getSpec_value1() == null ? "无规格" : line.getSpec_value1()) + "x" + line.getNum());
                }
            }

            public void onClickAddOrder(List<SpecPriceModel> lines) {
            }
        };
        // The popup is built straight from the UnionGoods; the goods 5 screen only provides the
        // context.
        OptionPopupWindows specs = new OptionPopupWindows(detail, new Gson().fromJson(row, UnionGoods.class));
        specs.setOnOptionPopListener(listener);
        ListView list = specs.getContentView().findViewById(R.id.listview_product);
        View first = list.getAdapter().getView(0, null, list);
        first.findViewById(R.id.btn_plus).performClick();
        first.findViewById(R.id.btn_plus).performClick();
        // the row is reused for the second spec, which has none yet
        View second = list.getAdapter().getView(1, first, list);
        // Showing 0 proves the reused view does not keep the first spec's count of 2.
        assertEquals("0", text(second, R.id.total_amount_num));
        second.findViewById(R.id.btn_plus).performClick();
        idle();
        specs.getContentView().findViewById(R.id.btn_add_cart_click).performClick();
        // Two presses on DN15 and one on DN20 give DN15x2 and DN20x1, in list order.
        assertEquals(Arrays.asList("DN15x2", "DN20x1"), ordered);

        // specs announced but none listed: the one quantity row shown is ordered
        row.add("spec_info", new JsonArray());
        // Same listener, so the ordered list keeps the two earlier lines.
        OptionPopupWindows none = new OptionPopupWindows(detail, new Gson().fromJson(row, UnionGoods.class));
        none.setOnOptionPopListener(listener);
        idle();
        none.getContentView().findViewById(R.id.btn_add_cart_click).performClick();
        // The single row starts at 1 without any press, so 无规格x1 is appended after the earlier
        // lines.
        assertEquals(Arrays.asList("DN15x2", "DN20x1", "无规格x1"), ordered);
    }

    @Test
    public void entersTheShopAndChatsWithItWhenLoggedIn() throws Exception {
        GoodsDetailActivity guest = open(5);
        tap(guest, R.id.enter_store_btn);
        // The shop button works for guests too; goods 5 belongs to shop 2.
        assertEquals(2, Shopper.started(guest, ShopDetailActivity.class).getIntExtra("shop_id", 0));
        tap(guest, R.id.customer_service);
        Shopper.started(guest, LoginActivity.class);

        Shopper.login(server, "13800000001");
        GoodsDetailActivity detail = open(5);
        tap(detail, R.id.customer_service);
        // The chat target is the owner's username, found through the shop's user_id and then the
        // users row.
        String owner = server.db().find("shops", "id", 2).get("user_id").getAsString();
        assertEquals(server.db().find("users", "id", owner).get("username").getAsString(),
                Shopper.started(detail, ChatActivity.class).getStringExtra("userId"));
    }

    @Test
    public void missingOrOffShelfGoodsCloseTheScreen() throws Exception {
        // Goods 999 is absent from the server, so the screen closes with 产品不存在; goods 3 is set to
        // status 2 in the db before opening, which closes it with 该产品已下架.
        assertTrue(open(999).isFinishing());
        assertEquals("产品不存在", waitForToast());
        server.db().find("goods", "id", 3).addProperty("status", 2);
        assertTrue(open(3).isFinishing());
        assertEquals("该产品已下架", waitForToast());
    }
}
