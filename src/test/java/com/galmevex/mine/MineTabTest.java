package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.mine.ShopManagerActivity;
import com.galmevex.ui.activity.mine.store.StoreCertifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** M1: the mine tab, the fifth tab of HomeActivity. */
public class MineTabTest extends AppTestCase {

    private HomeActivity openMineTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(4).select();
        idle();
        return home;
    }

    @Test
    public void showsTheUserAndOpensTheShopManager() throws Exception {
        MineLogin.as(server, "13800000002");
        HomeActivity home = openMineTab();
        waitFor(() -> text(home, R.id.tv_user_name).equals("五金小李"));
        assertEquals("店铺管理", text(home, R.id.shop_status_text));
        assertEquals("(2026-01-01-2036-01-01)", text(home, R.id.tv_user_vip_time));
        home.findViewById(R.id.shop_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shop_id", 0));
    }

    @Test
    public void userWithoutShopIsSentToApply() throws Exception {
        MineLogin.as(server, "13800000001");
        HomeActivity home = openMineTab();
        waitFor(() -> text(home, R.id.tv_user_name).equals("管件老王"));
        home.findViewById(R.id.shop_layout).performClick();
        assertEquals(StoreCertifyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTapsOpenLogin() throws Exception {
        HomeActivity home = openMineTab();
        assertEquals("未登录", text(home, R.id.tv_user_name));
        home.findViewById(R.id.collect_layout).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
