/*
 * Opens HomeActivity on its fifth tab and checks what the mine tab shows and which screen it
 * starts, for a shop owner (seed user 2), a user without a shop (user 1) and nobody logged in.
 * Three tests drive a pull-to-refresh with hand-made touch events. One points the endpoint at a
 * closed port. The other two destroy the activity right after or during a refresh, and they pass
 * when nothing throws. openMineTab sets controller, and those tests tear down that same
 * controller, so openMineTab must run first.
 */
package com.galmevex.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.global.AppConfig;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.LoginActivity;
import com.galmevex.ui.activity.mine.ShopManagerActivity;
import com.galmevex.ui.activity.mine.store.StoreCertifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** M1: the mine tab, the fifth tab of HomeActivity; pulled down, it loads the user again. */
public class MineTabTest extends AppTestCase {

    /**
     * Kept so that a test can drive the same activity through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity openMineTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(4).select();
        // Runs queued main-thread work so the selected tab's content is in place before the first
        // lookup.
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
        // In the seed data shop 1 belongs to user 2, and the started intent carries its id.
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
        // With no login, the name field shows its placeholder at once, without any wait.
        assertEquals("未登录", text(home, R.id.tv_user_name));
        home.findViewById(R.id.collect_layout).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user drags the mine tab down far enough to refresh, then lets go. */
    private static void pullDown(HomeActivity home) {
        View scroll = home.findViewById(R.id.scroll_view);
        long t = SystemClock.uptimeMillis();
        // All events share the down time t. Each event time grows with its y position, so the
        // gesture reads as a steady drag from y 10 to 600, followed by a release at 700 ms.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves in 10-pixel steps, which gives 59 move events from 20 to 600.
        for (int y = 20; y <= 600; y += 10) {
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    private static void idleFor(long ms) throws Exception {
        // Real time passes first so that network threads can answer. The main looper's clock then
        // advances by the same span, which runs delayed posts that fall due within it.
        waitMillis(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aFailedRefreshHidesItsProgress() throws Exception {
        MineLogin.as(server, "13800000002");
        HomeActivity home = openMineTab();
        waitFor(() -> text(home, R.id.tv_user_name).equals("五金小李"));
        // Lets the 500 ms during which the first load's progress shows run out before the refresh
        // starts.
        idleFor(500);
        // Port 1 on loopback refuses connections, so the refresh fails quickly.
        AppConfig.ENDPOINT = "http://127.0.0.1:1"; // the network is down
        ShadowToast.reset();
        pullDown(home);
        // The progress shows as soon as the drag is released, before any answer arrives.
        assertEquals(View.VISIBLE, home.findViewById(R.id.progress).getVisibility());
        assertEquals("网络连接失败", waitForToast());
        // 600 ms covers the 500 ms the progress stays up after the failure.
        idleFor(600);
        assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void leavingRightAfterARefreshIsSafe() throws Exception {
        MineLogin.as(server, "13800000002");
        HomeActivity home = openMineTab();
        waitFor(() -> text(home, R.id.tv_user_name).equals("五金小李"));
        // The seed row is changed directly, so the new name can only appear if the refresh really
        // fetches the user again.
        server.db().find("users", "id", 2).addProperty("user_nickname", "李老板");
        pullDown(home);
        waitFor(() -> text(home, R.id.tv_user_name).equals("李老板"));
        // left within the 500 ms the progress still shows
        controller.pause().stop().destroy();
        // Runs the delayed hide after the activity is destroyed; the test passes when this throws
        // nothing.
        idleFor(600);
    }

    @Test
    public void leavingBeforeARefreshAnswersIsSafe() throws Exception {
        MineLogin.as(server, "13800000002");
        HomeActivity home = openMineTab();
        waitFor(() -> text(home, R.id.tv_user_name).equals("五金小李"));
        idleFor(500);
        pullDown(home);
        // Destroyed while the request is still in flight, before any answer has come back.
        controller.pause().stop().destroy();
        // the answer comes to a fragment without its view
        idleFor(1500);
    }
}
