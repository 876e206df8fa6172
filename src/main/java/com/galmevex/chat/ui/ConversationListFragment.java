/*
 * Adapts the base conversation list. Goods messages get a fixed preview text, the title and search
 * bars are hidden, tapping a row opens ChatActivity with the conversation id and chat type, and a
 * long-press menu deletes a conversation. Deletion also clears stored invite messages for that id,
 * plus the at-me record for group chats, before the list is refreshed.
 */
package com.galmevex.chat.ui;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.galmevex.R;
import com.galmevex.chat.db.InviteMessgeDao;

public class ConversationListFragment extends EaseConversationListFragment{

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setUpView() {
        registerForContextMenu(conversationListView);
        // Set before super.setUpView() so the list has it when building rows; a last message
        // flagged is_goods or is_goods_wait_send shows 产品链接 as secondary text, and any other
        // message returns null.
        conversationListView.setConversationListHelper(new EaseConversationList.EaseConversationListHelper() {
            @Override
            public String onSetItemSecondaryText(EMMessage lastMessage) {
                if(lastMessage.getBooleanAttribute("is_goods", false)
                        || lastMessage.getBooleanAttribute("is_goods_wait_send", false)){
                    return "产品链接";
                }
                return null;
            }
        });
        super.setUpView();
        //没有搜索，所以隐藏
        hideTitleBar();
        hideSearchBar();
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                // A conversation whose id is the current user's own only shows a toast and opens
                // nothing.
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // 进入聊天页面
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // The chatType extra is 3 for a chat room and 2 for a group; a single chat
                    // gets no chatType extra.
                    if(conversation.isGroup()){
                        if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                            // it's chat room
                            intent.putExtra("chatType", 3);
                        }else{
                            // it's group chat
                            intent.putExtra("chatType", 2);
                        }

                    }
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }
        });
    }

    private void hideSearchBar(){
        // getView() is null if no view has been created yet, and then nothing is hidden.
        View v = getView();
        if(v != null){
            v.findViewById(R.id.search_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only the delete_message item sets this to true, so that choice deletes the conversation
        // together with its messages; any other item, delete_conversation included, passes false.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // The conversation is taken from the context menu's adapter position; a null item returns
        // at once.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // A failure is printed and ignored, and the list is refreshed either way; every path
        // returns true, marking the menu item handled.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            new InviteMessgeDao(getActivity()).deleteMessage(tobeDeleteCons.conversationId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        return true;
    }


}
