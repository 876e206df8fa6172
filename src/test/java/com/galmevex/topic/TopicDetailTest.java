/*
 * Drives a topic's detail screen through replies, praise, collecting, sharing and the contact
 * phone rule. open passes the topic id and a type label as extras, and returns once the topic's
 * title, read from the database, appears in the screen's list. Reply counts are checked against
 * the database's rows, not against fixed numbers.
 */
package com.galmevex.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;

import com.galmevex.R;
import com.galmevex.ui.activity.topic.TopicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

/** T4: a topic with its replies; reply, praise, collect and share. */
public class TopicDetailTest extends TopicTestCase {

    private TopicDetailActivity open(String topicId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topic_id", topicId).putExtra("type", "管件圈");
        TopicDetailActivity screen = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        String title = server.db().find("topics", "id", topicId).get("title").getAsString();
        waitFor(() -> find(screen.findViewById(R.id.listView), title) != null);
        return screen;
    }

    @Test
    public void replyPraiseCollectAndShare() throws Exception {
        login("13800000003");
        TopicDetailActivity screen = open("2");
        int replies = server.db().where("topic_replies", r -> r.get("topic_id").getAsInt() == 2).size();
        // The count text is the database count followed by 条评论.
        assertEquals(replies + "条评论", text(screen, R.id.eva_count));
        GridView pictures = screen.findViewById(R.id.gvew_group_show);
        waitFor(() -> pictures.getChildCount() == 1);
        // The single picture's cell must be 100 dp tall; at a density of 1.5 that is (int) 150.0,
        // or 150 pixels.
        assertEquals((int) (100 * screen.getResources().getDisplayMetrics().density), pictures.getChildAt(0).getHeight());

        // the reply bar's own send button, before the dialog was ever opened
        ((EditText) screen.findViewById(R.id.repply_et)).setText("先把管口倒角");
        click(screen, R.id.send_msg);
        waitFor(() -> text(screen, R.id.eva_count).equals((replies + 1) + "条评论"));

        // a quick second tap, before the dialog's view is there
        screen.findViewById(R.id.eva_topic_layout).performClick();
        click(screen, R.id.eva_topic_layout);
        DialogFragment dialog = null;
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            dialog = f instanceof DialogFragment ? (DialogFragment) f : dialog;
        }
        ((EditText) dialog.getView().findViewById(R.id.repply_et)).setText("用热熔器加热5秒");
        dialog.getView().findViewById(R.id.send_msg).performClick();
        waitFor(() -> text(screen, R.id.eva_count).equals((replies + 2) + "条评论"));
        assertNotNull(server.db().find("topic_replies", "content", "用热熔器加热5秒"));

        // The praise count is read from the database first; the tap must raise both the screen and
        // praise_num by one.
        int praises = server.db().find("topics", "id", 2).get("praise_num").getAsInt();
        click(screen, R.id.applaud_layout);
        waitFor(() -> text(screen, R.id.applaud_num).equals(String.valueOf(praises + 1)));
        assertEquals(praises + 1, server.db().find("topics", "id", 2).get("praise_num").getAsInt());

        ShadowToast.reset();
        click(screen, R.id.collection_topic_layout);
        assertEquals("收藏成功", waitForToast());
        // Exactly one collect row must exist for user 3 and topic 2.
        assertEquals(1, server.db().where("topic_collects",
                c -> c.get("uid").getAsInt() == 3 && c.get("topic_id").getAsInt() == 2).size());

        click(screen, R.id.share_topic_layout);
        // The share popup's 复制链接 entry puts server.url() followed by "/share?uid=3" on the
        // clipboard, with 3 being the logged-in user.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复制链接").performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.url() + "/share?uid=3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wantedPhoneIsShownToMembersOnly() throws Exception {
        // User 1 sees topic 3's phone number. User 2 sees an empty field, and tapping it raises
        // the VIP toast.
        login("13800000001");
        assertEquals("13800000003", text(open("3"), R.id.tv_contact_phone));
        login("13800000002");
        TopicDetailActivity screen = open("3");
        assertEquals("", text(screen, R.id.tv_contact_phone));
        ShadowToast.reset();
        click(screen, R.id.tv_contact_phone);
        assertEquals("请联系平台客服开通VIP会员", waitForToast());
    }
}
