/*
 * Covers the home shell from launch on. Agreeing in the splash dialog opens the home activity,
 * whose five bottom tabs each leave just their own fragment unhidden, and a second launch goes
 * straight home. Two back presses finish the activity. A scanned code either opens a shop or shows
 * a failure toast. Being logged in or out decides whether the chat client and push are running and
 * whether the cart badge shows. The tabs and badge helpers read from the bottom TabLayout of the
 * home activity.
 */
package com.galmevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galmevex.AppTestCase;
import com.galmevex.R;
import com.galmevex.ui.activity.GuanjianLopperFramment;
import com.galmevex.ui.activity.HomeActivity;
import com.galmevex.ui.activity.ProductCatFragment;
import com.galmevex.ui.activity.SplashActivity;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.galmevex.ui.fragment.GuanjianKnowledgeFragment;
import com.galmevex.ui.fragment.home.HomeFragment;
import com.galmevex.ui.fragment.mine.MineFragment2;
import com.hyphenate.chat.EMClient;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** S1: the launcher opens the home shell; its tabs, back twice, logged in or out, the cart badge. */
public class HomeShellTest extends AppTestCase {

    private static TabLayout tabs(HomeActivity home) {
        return home.findViewById(R.id.tab_bottom);
    }

    /**
     * The badge sits in the custom view of the tab at index 3.
     */
    private static TextView badge(HomeActivity home) {
        return tabs(home).getTabAt(3).getCustomView().findViewById(R.id.unread_count);
    }

    @Test
    public void agreeingOpensHomeWhoseFiveTabsShowTheirFragments() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // The latest dialog is the one the splash shows; clicking its confirm button is what lets
        // the splash start the home activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        HomeActivity home = Shopper.next(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());

        String[] names = {"首页", "产品", "管件圈", "管件知识", "我的"};
        List<Class<? extends SupportFragment>> fragments = Arrays.asList(HomeFragment.class, ProductCatFragment.class, GuanjianLopperFramment.class,
                GuanjianKnowledgeFragment.class, MineFragment2.class);
        assertEquals(5, tabs(home).getTabCount());
        // Tab 0 is selected last: the shell starts on it, so selecting it first would be no
        // change. Ending on it checks that switching back works.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            tabs(home).getTabAt(i).select();
            idle();
            // idle() above lets the fragment switch finish before the tab name and hidden states
            // are read.
            assertEquals(names[i], ((TextView) tabs(home).getTabAt(i).getCustomView().findViewById(R.id.tab_name)).getText());
            for (int j = 0; j < 5; j++) {
                // The fragment of tab j must be hidden exactly when j is not the selected tab; the
                // tab name serves as the failure message.
                assertEquals(names[j], j != i, home.findFragment(fragments.get(j)).isHidden());
            }
        }

        // agreed once: the next start goes straight home
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        // A second splash started after agreeing must go to home at once and finish itself.
        Shopper.started(again, HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void backOnceWarnsAndBackTwiceExits() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Resetting ensures the toast read below comes from the first back press.
        ShadowToast.reset();
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // No time passes between the two presses, so the second one finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void scannedShopCodeOpensTheShop() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The first code has a numeric shop_id and must open shop 3. The second has a non-numeric
        // shop_id and must start nothing and show the parse-failure toast.
        for (String code : new String[]{"https://m.example/shop#shop_id=3&from=qr", "https://m.example/shop#shop_id=abc"}) {
            Intent scan = new Intent("com.google.zxing.client.android.SCAN");
            home.startActivityForResult(scan, 4105); // as the scanner is started
            // Drains the scanner intent, so the next started activity read later is one caused by
            // the result.
            shadowOf(home).getNextStartedActivity();
            ShadowToast.reset();
            // The result is delivered against the intent started with request code 4105, so it
            // reaches the home activity's result handling.
            shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", code));
            if (code.endsWith("qr")) {
                assertEquals(3, Shopper.started(home, ShopDetailActivity.class).getIntExtra("shop_id", 0));
            }
        }
        // After the bad code nothing more was started, and its toast is the latest one.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInHomeStartsChatAndPushAndShowsTheCartCount() throws Exception {
        // The login stores the user and token before the home activity is built, so its creation
        // sees a logged-in user.
        Shopper.login(server, "13800000001");
        ActivityController<HomeActivity> shell = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = shell.get();
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertEquals("13800000001", JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        // The badge must show the number of cart rows of user 1.
        int lines = server.db().where("carts", c -> c.get("user_id").getAsInt() == 1).size();
        waitFor(() -> badge(home).getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(lines), badge(home).getText().toString());

        // an emptied cart hides the badge when the home screen comes back
        server.db().delete("carts", c -> c.get("user_id").getAsInt() == 1);
        // Cycling through pause, stop, restart and resume makes the shell ask for the cart again,
        // which now finds no rows.
        shell.pause().stop().restart().resume();
        waitFor(() -> badge(home).getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutHomeStopsChatAndPushAndShowsNoBadge() throws Exception {
        // The chat client is logged in beforehand, so the test can see that a home with no saved
        // user logs it out.
        EMClient.getInstance().login("13800000001", "13800000001", null);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        assertNull(JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
        // idle() runs pending work first, so a late badge update would already have happened.
        idle();
        assertEquals(View.GONE, badge(home).getVisibility());
    }
}
