package com.galmevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.galmevex.global.AppConfig;
import com.galmevex.util.CommonUtil;
import com.galmevex.util.PrefereUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import stubserver.BackendServer;

/**
 * Base of the screen tests: each test gets a fresh backend stand-in on a free port, with
 * AppConfig.ENDPOINT pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The phone is in China as the stand-in is: "today" and "this month" of the app are Shanghai's
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server = BackendServer.start(0);
        AppConfig.ENDPOINT = server.url();
        AppConfig.QINIU_UP_URL = server.url() + "/qiniu";
        // Each test gets a new Application: settings and sticky events of the last one go.
        Field settings = PrefereUtils.class.getDeclaredField("sInstance");
        settings.setAccessible(true);
        settings.set(null, null);
        EventBus.getDefault().removeAllStickyEvents();
        // ButterKnife ignores clicks until its re-enable runnable runs on the looper, which a
        // test may have ended before.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field lastClick = CommonUtil.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs what is queued on the main looper (dialog buttons post their clicks). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for ms of real time, so that answers still on their way arrive. */
    protected static void waitMillis(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for a toast and returns its text. */
    protected static String waitForToast() throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user drags a list up until its last row shows, then lets go without a fling. */
    protected static void scrollToEnd(AbsListView list) {
        int drags = 0;
        do {
            long t = SystemClock.uptimeMillis();
            int x = list.getWidth() / 2, bottom = list.getHeight() - 1;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int y = bottom; y > 0; y -= 10) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom - y, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, x, 1, 0));
            idle();
        } while (++drags < 20 && list.getLastVisiblePosition() < list.getCount() - 1);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
