/*
 * Covers the RongIM conversation screen. A shop owner logged in as 13800000002, with shop 1 saved
 * in preferences, starts a private chat with 13800000001, and the started intent must resolve to
 * ConversationActivity showing the passed title. The 产品 plugin starts ShopAllGoodsActivity;
 * picking row 1 finishes it, and its result is handed back to the chat by hand, after which the
 * chat shows that goods' name and ￥ price and the last stored message is a GoodsMessage holding
 * the goods id. A conversation opened with no intent data closes on back.
 */
package com.galmevex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.rongim.activity.ConversationActivity;
import com.galmevex.rongim.msgitem.GoodsMessage;
import com.galmevex.topic.TopicTestCase;
import com.galmevex.ui.activity.shop.ShopAllGoodsActivity;
import com.galmevex.util.PrefereUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** C3: in the RongIM conversation a shop owner picks one of the shop's goods with the 产品 plugin and sends its card. */
public class RongTest extends TopicTestCase {

    @Test
    public void sendGoodsCardThroughThePlugin() throws Exception {
        login("13800000002");
        PrefereUtils.getInstance().saveMyShopId(1); // as the mine tab keeps it for a shop owner
        Activity from = Robolectric.setupActivity(Activity.class);
        RongIM.getInstance().startPrivateChat(from, "13800000001", "王先生");
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The activity is checked by resolving the intent through the package manager, as the
        // system would when starting it.
        assertEquals(ConversationActivity.class.getName(),
                from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        assertEquals("王先生", text(chat, R.id.rong_head_title));

        // The + opens the plugin panel; the click then goes to the parent of the 产品 label, the
        // plugin item itself.
        find(chat.findViewById(R.id.rong_content), "+").performClick();
        ((View) find(chat.findViewById(R.id.rong_content), "产品").getParent()).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        ShopAllGoodsActivity goods = Robolectric.buildActivity(ShopAllGoodsActivity.class, pick).setup().get();
        ListView list = (ListView) goods.findViewById(R.id.list_view);
        // More than two rows means the shop's goods have loaded, so row 1 exists to pick.
        waitFor(() -> list.getAdapter().getCount() > 2);
        SimpleGoodsInfo second = (SimpleGoodsInfo) list.getItemAtPosition(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(goods.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is delivered to the chat against the same request intent.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(goods).getResultIntent());

        ListView messages = (ListView) find(chat.findViewById(R.id.rong_content), ListView.class);
        waitFor(() -> find(messages, second.getGoods_name()) != null && find(messages, "￥" + second.getPrice()) != null);
        List<Message> sent = RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "13800000001");
        assertTrue(((GoodsMessage) sent.get(sent.size() - 1).getContent()).getContent().contains("\"id\":" + second.getId()));
    }

    @Test
    public void backLeavesAConversationOpenedWithoutItsAddress() {
        // setupActivity gives the screen an intent with no data, the case this test covers.
        ConversationActivity chat = Robolectric.setupActivity(ConversationActivity.class);
        assertTrue(chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(chat.isFinishing());
    }
}
