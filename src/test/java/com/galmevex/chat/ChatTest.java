/*
 * Runs the shop chat opened from a goods page. EmUtils.startChat produces the intent that opens
 * ChatActivity for user 13800000002 with goods 1, whose card shows in the message list; tapping
 * the card sends a message flagged is_goods with the goods JSON as an attribute. A typed text then
 * goes to the same conversation, a hand-built pending goods message marked os_order gets no custom
 * row, and the title bar's right part, once visible, opens shop 1. Messages are read back from
 * EMClient's conversation, and views are found with TopicTestCase's find helper by type or shown
 * text.
 */
package com.galmevex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galmevex.R;
import com.galmevex.bean.goods.GoodsInfo;
import com.galmevex.chat.ui.ChatActivity;
import com.galmevex.chat.ui.ChatFragment;
import com.galmevex.topic.TopicTestCase;
import com.galmevex.ui.activity.shop.ShopDetailActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

/** C1: chat with a shop from a goods: send the goods card and a text; enter the shop. */
public class ChatTest extends TopicTestCase {

    @Test
    public void sendGoodsCardAndTextThenEnterTheShop() throws Exception {
        login("13800000001");
        Activity goodsPage = Robolectric.setupActivity(Activity.class);
        // The goods is the server's goods row 1 turned into GoodsInfo with Gson, so the card shows
        // the name the server holds.
        GoodsInfo goods = new Gson().fromJson(server.db().find("goods", "id", 1), GoodsInfo.class);
        EmUtils.startChat(goodsPage, "13800000002", goods, "五金小李");
        Intent intent = shadowOf(goodsPage).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        View root = chat.findViewById(R.id.chat_container);
        ListView messages = (ListView) find(root, ListView.class);

        assertTrue(find(messages, "PPR 90度等径弯头 20mm") != null);
        // send_order_text sits in the goods card row; clicking it sends the card, which becomes
        // the conversation's last message.
        messages.findViewById(R.id.send_order_text).performClick();
        EMMessage card = EMClient.getInstance().chatManager().getConversation("13800000002").getLastMessage();
        assertTrue(card.getBooleanAttribute("is_goods", false));
        assertTrue(card.getStringAttribute(Constant.MESSAGE_EXTRA_GOODS_DATA, "").contains("\"id\":1"));

        ((EditText) find(root, EditText.class)).setText("DN20的有现货吗");
        find(root, "发送").performClick();
        // Sending may post work to the main looper, so it is run before the last message is read.
        idle();
        EMMessage text = EMClient.getInstance().chatManager().getConversation("13800000002").getLastMessage();
        assertEquals("13800000002", text.getTo());
        waitFor(() -> find(messages, "DN20的有现货吗") != null);

        // a pending goods message that is already an order shows as plain text, whichever row is reused
        EMMessage pending = EMMessage.createTxtSendMessage("PPR 90度等径弯头 20mm", "13800000002");
        pending.setAttribute("is_goods_wait_send", true);
        pending.setAttribute("os_order", true);
        EaseCustomChatRowProvider rows = ((ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_container)).onSetCustomChatRowProvider();
        // Type 0 and a null row leave this message to the default text row; getCustomChatRow is
        // given a null view, as when no row is reused.
        assertEquals(0, rows.getCustomChatRowType(pending));
        assertNull(rows.getCustomChatRow(pending, 0, null));

        EaseTitleBar title = (EaseTitleBar) find(root, EaseTitleBar.class);
        // The right part is shown asynchronously, so the test polls until it is visible before
        // tapping it.
        waitFor(() -> title.getRightLayout().getVisibility() == View.VISIBLE);
        title.getRightLayout().performClick();
        Intent shop = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("shop_id", 0));
    }
}
