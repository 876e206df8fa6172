/*
 * Checks the message screen's conversation list with exactly two conversations: all existing ones
 * are deleted first, then a text goes to 13800000003 and a goods message to 13800000002. The list
 * fills asynchronously, so the test waits for two rows and the goods preview text 产品链接. Tapping
 * the text conversation starts ChatActivity with its userId, and deleting it through the
 * fragment's context item handler leaves only the goods conversation, both in the list and in the
 * SDK.
 */
package com.galmevex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.chat.ui.ChatActivity;
import com.galmevex.chat.ui.ConversationListFragment;
import com.galmevex.topic.TopicTestCase;
import com.galmevex.ui.activity.message.MessageActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/** C2: the conversation list opens a chat and deletes a conversation. */
public class ConversationListTest extends TopicTestCase {

    @Test
    public void openAndDeleteConversations() throws Exception {
        login("13800000001");
        // The key set is copied into a new list first, so deletions do not change the collection
        // the loop walks.
        for (String id : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", "13800000003"));
        EMClient.getInstance().chatManager().sendMessage(EmUtils.createGoodsMessage(
                new SimpleGoodsInfo(1, "PPR 90度等径弯头 20mm", "/uploads/goods/1_1.png", "1.20"), "13800000002"));

        MessageActivity screen = Robolectric.setupActivity(MessageActivity.class);
        ConversationListFragment fragment = (ConversationListFragment)
                screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ListView list = (ListView) find(fragment.getView(), ListView.class);
        waitFor(() -> list.getAdapter().getCount() == 2 && find(list, "产品链接") != null);

        // The test does not fix the list's order, so the row of 13800000003 is found from row 0:
        // position 0 if it is there, else 1.
        int position = ((com.hyphenate.chat.EMConversation) list.getItemAtPosition(0)).conversationId().equals("13800000003") ? 0 : 1;
        list.performItemClick(list.getChildAt(position), position, position);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000003", chat.getStringExtra("userId"));

        // A PopupMenu serves only as a source of a real MenuItem carrying the delete_conversation
        // id.
        MenuItem delete = new PopupMenu(screen, list).getMenu().add(0, R.id.delete_conversation, 0, "删除会话");
        ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(list.getChildAt(position), position, position);
        // what the long press's context menu hands over
        java.lang.reflect.Method setInfo = delete.getClass().getDeclaredMethod("setMenuInfo", ContextMenu.ContextMenuInfo.class);
        // setMenuInfo is not public, so reflection is needed to attach the AdapterContextMenuInfo
        // for the chosen row.
        setInfo.setAccessible(true);
        setInfo.invoke(delete, info);
        fragment.onContextItemSelected(delete);
        // The list drops the row asynchronously, so the test waits for one row before checking the
        // SDK's conversations.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get("13800000003"));
        assertNotNull(EMClient.getInstance().chatManager().getAllConversations().get("13800000002"));
    }
}
