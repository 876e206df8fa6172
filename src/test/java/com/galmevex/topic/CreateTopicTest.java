/*
 * Drives the topic posting screen and the membership purchase screens with Robolectric, then
 * checks each outcome in the server's database. Each test logs a seed user in and opens the
 * posting screen through open. It types the form and submits with fill. The paid category tests go
 * on into the member choose and pay screens: payScreen waits for the prices, taps a buy button and
 * builds the pay screen from the intent that tap started. Robolectric records started intents
 * without launching them, so the tests build each next screen themselves and pass results back by
 * hand with receiveResult.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galmevex.R;
import com.galmevex.enumerate.GuanjianLooperType;
import com.galmevex.ui.activity.topic.CreateTopicActivity;
import com.galmevex.ui.activity.topic.MemberChooseActivity;
import com.galmevex.ui.activity.topic.MemberPayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** T3: post a topic; a paid category without membership buys one (balance through the server). */
public class CreateTopicTest extends TopicTestCase {

    /**
     * The looper type goes in as the "data" extra. The method returns only once the gallery row
     * has filled to four children, so every test starts from the same filled row.
     */
    private CreateTopicActivity open(GuanjianLooperType type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTopicActivity.class).putExtra("data", type);
        CreateTopicActivity screen = Robolectric.buildActivity(CreateTopicActivity.class, intent).setup().get();
        LinearLayout chips = (LinearLayout) screen.findViewById(R.id.id_gallery);
        waitFor(() -> chips.getChildCount() == 4);
        return screen;
    }

    /**
     * The title is a parameter so that a test can pass an empty one and hit the first field check;
     * the other fields always get the same valid values.
     */
    private static void fill(Activity screen, String title) {
        ((EditText) screen.findViewById(R.id.topic_title_et)).setText(title);
        ((EditText) screen.findViewById(R.id.topic_content_et)).setText("求DN50球阀若干");
        ((EditText) screen.findViewById(R.id.topic_name_et)).setText("李先生");
        ((EditText) screen.findViewById(R.id.topic_phone_et)).setText("13800000002");
        // The toast history is cleared just before the submit tap, so getTextOfLatestToast
        // afterwards reads a toast raised by this submit and not an older one.
        ShadowToast.reset();
        screen.findViewById(R.id.head_right_text).performClick();
    }

    /**
     * The buy tap waits until the month price reads ¥ 30.00. getNextStartedActivity then returns
     * the intent the buy button started, and the pay screen is built from it with the extras the
     * choose screen set.
     */
    private MemberPayActivity payScreen(Activity choose, int buyButton) throws Exception {
        waitFor(() -> text(choose, R.id.tv_member_month_price).equals("¥ 30.00"));
        choose.findViewById(buyButton).performClick();
        Intent intent = shadowOf(choose).getNextStartedActivity();
        return Robolectric.buildActivity(MemberPayActivity.class, intent).setup().get();
    }

    /**
     * The picture is picked through the dialog's album entry, and the picker intent is answered
     * with a file Uri. The stored topic must carry uid 3 for the logged-in user and type 2 for
     * LOOPER, and its pics URL must name an upload the server holds.
     */
    @Test
    public void postedTopicWithAPictureIsKeptByTheServer() throws Exception {
        login("13800000003");
        CreateTopicActivity screen = open(GuanjianLooperType.LOOPER);
        ((GridView) screen.findViewById(R.id.upload_photo_layout)).performItemClick(null, 0, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择").performClick();
        File picture = new File(screen.getCacheDir(), "heater.png");
        // These few bytes only give the picked file some content to upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The picker dialog closing shows that the picked result has been handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the picture and the add tile show; a tap on the tile asks for a second picture
        GridView grid = screen.findViewById(R.id.upload_photo_layout);
        // A height above zero means the add tile has been laid out, so its position can be used to
        // place the touch.
        waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(1).getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        // The touch lands 5 pixels inside the tile's top-left corner. The ACTION_DOWN and the
        // ACTION_UP 50 ms later act as a short tap on the tile.
        float x = grid.getChildAt(1).getX() + 5, y = grid.getChildAt(1).getY() + 5;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper through one simulated second, so the grid's posted click handling
        // happens before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        fill(screen, "热熔器哪里修");
        // Waiting for isFinishing covers the whole publish round trip. When the publish fails, as
        // in failedPublishIsTold, the screen stays open.
        waitFor(screen::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject topic = server.db().find("topics", "title", "热熔器哪里修");
        assertEquals(3, topic.get("uid").getAsInt());
        assertEquals(2, topic.get("type").getAsInt());
        String url = topic.get("pics").getAsString();
        // The upload name is what follows "/uploads/"; a pics value ending in "/uploads/a.png"
        // gives "a.png", which server.upload must find.
        assertNotNull(server.upload(url.substring(url.indexOf("/uploads/") + "/uploads/".length())));
    }

    @Test
    public void failedPublishIsTold() throws Exception {
        login("13800000003");
        CreateTopicActivity screen = open(GuanjianLooperType.LOOPER);
        // With the server stopped before the submit, the publish request cannot connect. The test
        // expects the network failure toast and a screen that stays open.
        server.stop();
        fill(screen, "热熔器哪里修");
        assertEquals("网络连接失败", waitForToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        login("13800000003");
        CreateTopicActivity screen = open(GuanjianLooperType.LOOPER);
        // The empty title is refused on the client side: the toast is checked straight after the
        // click, with no wait, and no topic is sent.
        fill(screen, "");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void paidCategoryBuysAMonthByBalanceThenPosts() throws Exception {
        // Posting as user 2 in the QIUGOU type leads the submit into choosing a membership instead
        // of publishing. The topic stays absent from the server until the purchase has passed its
        // result back.
        login("13800000002");
        CreateTopicActivity screen = open(GuanjianLooperType.QIUGOU);
        fill(screen, "求购球阀");
        // The choose screen is started for a result. Later in the test, RESULT_OK is fed back to
        // the posting screen with the same intent.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent chooseIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MemberChooseActivity.class.getName(), chooseIntent.getComponent().getClassName());
        assertNull(server.db().find("topics", "title", "求购球阀"));

        MemberChooseActivity choose = Robolectric.buildActivity(MemberChooseActivity.class, chooseIntent).setup().get();
        MemberPayActivity pay = payScreen(choose, R.id.img_member_month_buy);
        assertEquals("合计：¥ 30.00", text(pay, R.id.tv_pay_money2));
        click(pay, R.id.cb_pay_blance);
        click(pay, R.id.tv_pay);
        typePassword("123456");
        waitFor(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // User 2's balance starts at 200, as the next test shows when nothing is bought. The 30.00
        // month price takes it to 170.
        assertEquals(170.0, server.db().find("users", "id", 2).get("balance").getAsDouble(), 0.001);

        // The results are passed back in reverse order of the starts: the pay screen's OK goes to
        // the choose screen, which must then finish with OK, and that OK goes to the posting
        // screen, which then publishes and finishes.
        shadowOf(choose).receiveResult(shadowOf(choose).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        shadowOf(screen).receiveResult(chooseIntent, Activity.RESULT_OK, null);
        waitFor(screen::isFinishing);
        assertNotNull(server.db().find("topics", "title", "求购球阀"));
    }

    @Test
    public void wrongPasswordOrThirdPartyPayBuysNothing() throws Exception {
        login("13800000002");
        MemberChooseActivity choose = Robolectric.setupActivity(MemberChooseActivity.class);
        MemberPayActivity pay = payScreen(choose, R.id.img_member_one_buy);
        click(pay, R.id.cb_pay_blance);
        click(pay, R.id.tv_pay);
        // The toast history is cleared after the pay tap, so the toast read back is the one the
        // password raised.
        ShadowToast.reset();
        typePassword("000000");
        assertEquals("您输入的密码不正确", waitForToast());

        click(pay, R.id.cb_pay_alipay);
        click(pay, R.id.tv_pay);
        waitFor(() -> server.db().where("pay_logs", l -> "alipay".equals(l.get("pay_type").getAsString())).size() == 1);
        // Idling after the pay log appears lets any response handling run before the test asserts
        // that the screen stayed open.
        idle();
        assertFalse(pay.isFinishing());
        assertEquals(200.0, server.db().find("users", "id", 2).get("balance").getAsDouble(), 0.001);
        assertEquals(0, server.db().where("topic_members", m -> m.get("uid").getAsInt() == 2).size());
    }
}
