/*
 * Exercises the shop page and the screens it opens, using the seeded shops 1, 2 and 3 and the four
 * goods of shop 1. openShop starts ShopDetailActivity from a caller, stores it in the shop field
 * and waits for its tabs; every other helper reads that field, so openShop must run first. tab
 * selects a tab, runs the main looper, then finds the fragment by type among the support fragments
 * and returns its view. waitForRows waits for a list of titles, and if that times out it repeats
 * the comparison with assertEquals so the failure shows the expected list against the actual one.
 */
package com.galmevex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.galmevex.R;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.goods.StoreSearchActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.activity.shop.ShopGoodsCategoryActivity;
import com.galmevex.ui.activity.shop.ShopIntroActivity;
import com.galmevex.ui.fragment.shop.FragmentDianpuShouye;
import com.galmevex.ui.fragment.shop.FragmentQuanBuShangPin;
import com.galmevex.ui.fragment.shop.FragmentXinPinShangJia;
import com.galmevex.ui.fragment.shop.FragmentYiJianFenXiang;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** P1 shop page (tabs, sort, brand filter, search, call, collect), P2 shop categories, P3 shop intro. */
public class ShopDetailTest extends ShopTestCase {

    /**
     * Titles of the four goods of shop 1, used to compare the order of rows after each sort and
     * filter.
     */
    private static final String ELBOW = "PPR 90度等径弯头 20mm";
    private static final String TEE = "PPR 等径三通 25mm";
    private static final String JOINT = "PPR 直接头 32mm";
    private static final String PIPE = "PVC 给水管 20mm×4m";

    private ShopDetailActivity shop;

    private ShopDetailActivity openShop(int shopId) throws Exception {
        Activity caller = caller();
        ShopDetailActivity.start(caller, shopId);
        shop = next(caller, ShopDetailActivity.class);
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0);
        return shop;
    }

    /**
     * The fragment is attached only after the selection is processed, hence idle before the
     * lookup. If no fragment of that type is attached, the test fails with the type's simple name.
     */
    private View tab(int index, Class<? extends Fragment> type) {
        ((TabLayout) shop.findViewById(R.id.tab_layout)).getTabAt(index).select();
        idle();
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static void waitForRows(View root, int id, List<String> expected) throws Exception {
        try {
            waitFor(() -> texts(root, id).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, texts(root, id));
        }
    }

    @Test
    public void allGoodsTabSortsAndFiltersByBrandAndCategory() throws Exception {
        openShop(1);
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        // Shop 1 shows four tabs. Tabs 1 and 2 carry the goods and new-goods icons, checked by the
        // drawable each icon was created from.
        assertEquals(4, tabs.getTabCount());
        assertEquals(R.drawable.shop_tab_goods_selector, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.shop_tab_new_selector, shadowOf(tabs.getTabAt(2).getIcon()).getCreatedFromResId());
        View goods = tab(1, FragmentQuanBuShangPin.class);
        // The default order on the all-goods tab is PIPE, JOINT, ELBOW, TEE.
        waitForRows(goods, R.id.item1_title, Arrays.asList(PIPE, JOINT, ELBOW, TEE));

        goods.findViewById(R.id.comprehensive_sort_layout).performClick();
        // Sorting by price from low to high moves the pipe to the end, and the sales sort gives
        // yet another order, so each list proves that a different sort was applied.
        tapText("价格从低到高");
        waitForRows(goods, R.id.item1_title, Arrays.asList(JOINT, ELBOW, TEE, PIPE));
        goods.findViewById(R.id.sale_amount_layout).performClick();
        waitForRows(goods, R.id.item1_title, Arrays.asList(PIPE, JOINT, TEE, ELBOW));

        goods.findViewById(R.id.sift_container).performClick();
        // The brand options arrive after the panel opens, so tapText is retried until the label
        // exists; its AssertionError is read as "not shown yet".
        waitFor(() -> { try { tapText("伟星"); return true; } catch (AssertionError e) { return false; } });
        tapText("确定");
        // The 伟星 brand matches none of the shop's goods, leaving the list empty. 联塑 then brings
        // back all four in sales order, and the PVC管材 category narrows the list to the pipe alone.
        waitForRows(goods, R.id.item1_title, Arrays.asList());
        goods.findViewById(R.id.sift_container).performClick();
        waitFor(() -> { try { tapText("联塑"); return true; } catch (AssertionError e) { return false; } });
        tapText("确定");
        waitForRows(goods, R.id.item1_title, Arrays.asList(PIPE, JOINT, TEE, ELBOW));
        goods.findViewById(R.id.sift_container).performClick();
        waitFor(() -> { try { tapText("PVC管材"); return true; } catch (AssertionError e) { return false; } });
        tapText("确定");
        waitForRows(goods, R.id.item1_title, Arrays.asList(PIPE));
    }

    @Test
    public void categoriesTabAndCategoryScreenOpenTheGoodsOfACategory() throws Exception {
        openShop(1);
        View cats = tab(2, FragmentXinPinShangJia.class);
        // The category tab lists four categories. Tapping one opens a store search that shows only
        // that category's goods.
        waitForRows(cats, R.id.item1_title, Arrays.asList("PPR弯头", "PPR三通", "PPR直接", "PVC给水管"));
        tapText("PVC给水管");
        StoreSearchActivity search = next(shop, StoreSearchActivity.class);
        waitForRows(search.getWindow().getDecorView(), R.id.product_name, Arrays.asList(PIPE));

        // The classify button opens the same categories as a separate screen. A row there leads to
        // a filtered search, and the all-products entry leads to a search with all four goods.
        shop.findViewById(R.id.goods_classify).performClick();
        ShopGoodsCategoryActivity categories = next(shop, ShopGoodsCategoryActivity.class);
        waitForRows(categories.getWindow().getDecorView(), R.id.item_title, Arrays.asList("PPR弯头", "PPR三通", "PPR直接", "PVC给水管"));
        tapRow(categories.findViewById(R.id.list_view), "PPR三通");
        search = next(categories, StoreSearchActivity.class);
        waitForRows(search.getWindow().getDecorView(), R.id.product_name, Arrays.asList(TEE));
        tapText("全部产品");
        // The all-products tap starts another StoreSearchActivity from the category screen, not
        // from the search that was just opened.
        View all = next(categories, StoreSearchActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(all, R.id.product_name).size() == 4);
    }

    @Test
    public void searchFindsTheShopsGoodsByName() throws Exception {
        openShop(1);
        shop.findViewById(R.id.search_layout_search).performClick();
        StoreSearchActivity search = next(shop, StoreSearchActivity.class);
        View root = search.getWindow().getDecorView();
        waitFor(() -> texts(root, R.id.product_name).size() == 4);
        ((EditText) search.findViewById(R.id.search_edit)).setText("PPR");
        search.findViewById(R.id.search_btn).performClick();
        // Searching for PPR returns the three PPR goods in this order; a term that matches nothing
        // gives an empty list.
        waitForRows(root, R.id.product_name, Arrays.asList(ELBOW, TEE, JOINT));
        ((EditText) search.findViewById(R.id.search_edit)).setText("球阀");
        search.findViewById(R.id.search_btn).performClick();
        waitFor(() -> texts(root, R.id.product_name).isEmpty());
    }

    @Test
    public void collectingIsKeptByTheServerAndNeedsLogin() throws Exception {
        openShop(1);
        // Without a login, tapping collect starts LoginActivity instead of collecting.
        shop.findViewById(R.id.tv_shop_collect).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000003");
        openShop(1);
        // After logIn, the reopened shop shows the collect label. Tapping it makes the server hold
        // one shop_collects row for user 3.
        assertEquals("收藏企业", text(shop, R.id.tv_shop_collect));
        shop.findViewById(R.id.tv_shop_collect).performClick();
        waitFor(() -> text(shop, R.id.tv_shop_collect).equals("取消收藏"));
        assertEquals(1, server.db().where("shop_collects", r -> r.get("user_id").getAsInt() == 3).size());

        // Reopening the shop reads the collected state back, which shows it is kept by the server.
        // The layout tap below removes it, and the stored row disappears.
        openShop(1);
        assertEquals("取消收藏", text(shop, R.id.tv_shop_collect));
        shop.findViewById(R.id.collection_store_layout).performClick();
        waitFor(() -> text(shop, R.id.collection_store_text).equals("收藏企业"));
        assertTrue(server.db().where("shop_collects", r -> r.get("user_id").getAsInt() == 3).isEmpty());
    }

    @Test
    public void callAndProfileShowTheShopsContacts() throws Exception {
        openShop(1);
        shop.findViewById(R.id.tv_shop_call).performClick();
        // The call button first shows a confirm dialog. Its positive button starts an ACTION_DIAL
        // intent with the shop's tel uri.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // left at once, before the profile's answer and its labels come
        tab(3, FragmentYiJianFenXiang.class);
        tab(0, FragmentDianpuShouye.class);
        // Real sleeps plus looper time let the answer to the abandoned profile request arrive
        // while the home tab is shown.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // Back on the profile, the looper is advanced inside the wait until the contact label
        // arrives.
        View profile = tab(3, FragmentYiJianFenXiang.class);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return texts(profile, R.id.tv_contact).equals(Arrays.asList("联系人：王经理"));
        });
        assertEquals(Arrays.asList("联塑管件旗舰店"), texts(profile, R.id.tv_shop_name));
        assertEquals(Arrays.asList("地址：北京市北京市朝阳区朝阳区建材市场1号"), texts(profile, R.id.tv_address));
    }

    @Test
    public void introShowsTheShopsBaseInfo() throws Exception {
        // The intro screen is checked with shop 2. Its name, main products and mobile labels fill
        // once the intro data has loaded.
        openShop(2);
        shop.findViewById(R.id.store_description).performClick();
        ShopIntroActivity intro = next(shop, ShopIntroActivity.class);
        View root = intro.getWindow().getDecorView();
        waitForRows(root, R.id.shop_name_text, Arrays.asList("金牛阀门专营店"));
        assertEquals(Arrays.asList("主营产品：球阀、闸阀、止回阀"), texts(root, R.id.shop_main_product_text));
        assertEquals(Arrays.asList("手机：13900000002"), texts(root, R.id.shop_mobile_text));
    }

    @Test
    public void aShopWithoutVipShowsHomeAndShareTabsOnly() throws Exception {
        // Shop 3 shows only two tabs, and its header search is hidden.
        openShop(3);
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(View.GONE, shop.findViewById(R.id.head_right_layout_search).getVisibility());
    }
}
