/*
 * Edits shop 1 through ModifyStoreDataActivity as its owner, seed user 2, and checks the server's
 * shops row afterwards. Sub-screens are followed with MineLogin.next, and their results are fed
 * back with MineLogin.back, doing what the system would. open waits until the shop name has
 * loaded, because a row tapped before the load starts nothing, as the third test shows.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.global.AppConfig;
import com.galmevex.ui.activity.mine.EditActivity;
import com.galmevex.ui.activity.mine.store.ChooseBrandActivity;
import com.galmevex.ui.activity.mine.store.ModifyStoreDataActivity;
import com.galmevex.ui.activity.mine.store.ModifyStoreMainBrandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** M4: the owner of shop 1 edits the shop's data; the edits reach the server. */
public class ModifyStoreDataTest extends AppTestCase {

    private ModifyStoreDataActivity open() throws Exception {
        MineLogin.as(server, "13800000002");
        ModifyStoreDataActivity a = Robolectric.setupActivity(ModifyStoreDataActivity.class);
        // Row taps made before this load start nothing, so this wait is required.
        waitFor(() -> text(a, R.id.store_name).equals("联塑管件旗舰店"));
        return a;
    }

    /**
     * Goes through EditActivity as a user would. back then delivers that screen's result code and
     * intent to the shop screen, which posts the new name.
     */
    private void rename(ModifyStoreDataActivity a, String name) {
        a.findViewById(R.id.store_name).performClick();
        EditActivity edit = MineLogin.next(a, EditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_msg)).setText(name);
        edit.findViewById(R.id.edit_submit).performClick();
        MineLogin.back(a, edit);
    }

    @Test
    public void renameReachesTheServer() throws Exception {
        ModifyStoreDataActivity a = open();
        rename(a, "联塑管件总店");
        // The server write is asynchronous, so the test waits on the db row before it checks the
        // screen's text.
        waitFor(() -> "联塑管件总店".equals(server.db().find("shops", "id", 1).get("shop_name").getAsString()));
        assertEquals("联塑管件总店", text(a, R.id.store_name));
    }

    @Test
    public void nameOfAnotherShopIsRefused() throws Exception {
        ModifyStoreDataActivity a = open();
        ShadowToast.reset();
        rename(a, "金牛阀门专营店");
        // Another seeded shop already uses this name, so the server refuses it and shop 1 keeps
        // its old name.
        assertEquals("该店铺名称已被使用", waitForToast());
        assertEquals("联塑管件旗舰店", server.db().find("shops", "id", 1).get("shop_name").getAsString());
    }

    @Test
    public void rowsTappedBeforeTheProfileHasLoadedOpenNothing() throws Exception {
        MineLogin.as(server, "13800000002");
        // Set after the login, so only the profile request goes to the closed port.
        AppConfig.ENDPOINT = "http://127.0.0.1:1"; // the profile doesn't come
        ModifyStoreDataActivity a = Robolectric.setupActivity(ModifyStoreDataActivity.class);
        a.findViewById(R.id.store_name).performClick();
        // Null means that the tap started no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void mainBrandsAreSaved() throws Exception {
        ModifyStoreDataActivity a = open();
        a.findViewById(R.id.main_brand_text).performClick();
        ModifyStoreMainBrandActivity brands = MineLogin.next(a, ModifyStoreMainBrandActivity.class);
        // Picks list rows 1, 0 and then 1 again. The saved value is [2,1], so the repeated pick
        // appears only once and the brands keep the order of their first pick.
        for (int pick : new int[]{1, 0, 1}) {
            brands.findViewById(R.id.add_car_btn).performClick();
            ChooseBrandActivity choose = MineLogin.next(brands, ChooseBrandActivity.class);
            ListView list = choose.findViewById(R.id.list_view);
            // The brand list loads from the server, and a click before the adapter exists would do
            // nothing.
            waitFor(() -> list.getAdapter() != null);
            list.performItemClick(null, pick, pick);
            MineLogin.back(brands, choose);
        }
        brands.findViewById(R.id.head_right_text).performClick();
        // Saving finishes the brands screen, and the test waits for that before it reads the row.
        waitFor(brands::isFinishing);
        assertEquals("[2,1]", server.db().find("shops", "id", 1).get("brand_ids").toString());
    }
}
