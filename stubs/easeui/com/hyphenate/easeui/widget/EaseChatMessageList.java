/**
 * Stand-in for the chat UI kit's message list (the chat service is not served by any registry and
 * is not rebuilt): a ListView of one conversation's messages, oldest first; text messages get a
 * built-in row, the app's custom rows come from its EaseCustomChatRowProvider. Built in code; only
 * the members this app calls.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {

    /** Told when a message row is tapped or long-pressed. */
    public interface MessageListItemClickListener {
        /** Returns true when the tap was handled. */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);
    }

    /** Built-in row types: a sent and a received text; custom types follow them. */
    private static final int TYPE_SENT_TEXT = 0;
    private static final int TYPE_RECEIVED_TEXT = 1;
    private static final int BUILT_IN_TYPE_COUNT = 2;

    private final ListView listView;
    private EMConversation conversation;
    private MessageAdapter adapter;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EMMessage && itemClickListener != null) {
                    // The result of onBubbleClick is ignored in this stub, and a tap anywhere on
                    // the row counts as a bubble tap. In the UI kit, only the bubble takes the
                    // tap, and a false result lets the kit's own row handling run.
                    itemClickListener.onBubbleClick((EMMessage) item);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EMMessage && itemClickListener != null) {
                    itemClickListener.onBubbleLongClick((EMMessage) item);
                    return true;
                }
                return false;
            }
        });
    }

    /** Shows the conversation with {@code toChatUsername}; {@code provider} may be null. */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        adapter = new MessageAdapter(provider);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public ListView getListView() {
        return listView;
    }

    /** Reloads the messages from the conversation. */
    public void refresh() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    /** Reloads the messages and scrolls to the last one. */
    public void refreshSelectLast() {
        refresh();
        if (adapter != null && adapter.getCount() > 0) {
            listView.setSelection(listView.getHeaderViewsCount() + adapter.getCount() - 1);
        }
    }

    private final class MessageAdapter extends BaseAdapter {
        private final EaseCustomChatRowProvider provider;
        private List<EMMessage> messages;

        MessageAdapter(EaseCustomChatRowProvider provider) {
            this.provider = provider;
            messages = new ArrayList<>(conversation.getAllMessages());
        }

        void reload() {
            messages = new ArrayList<>(conversation.getAllMessages());
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return BUILT_IN_TYPE_COUNT + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int customType = provider == null ? 0 : provider.getCustomChatRowType(message);
            if (customType > 0) {
                return BUILT_IN_TYPE_COUNT + customType - 1;
            }
            // In this stub, every message without a custom row type is drawn as a plain text row,
            // aligned by direction. The UI kit, unlike this stub, has built-in rows for images,
            // voice, video, files and locations.
            return message.direct() == EMMessage.Direct.SEND ? TYPE_SENT_TEXT : TYPE_RECEIVED_TEXT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            if (getItemViewType(position) >= BUILT_IN_TYPE_COUNT) {
                EaseChatRowPresenter presenter = convertView != null && convertView.getTag() instanceof EaseChatRowPresenter
                        ? (EaseChatRowPresenter) convertView.getTag()
                        : provider.getCustomChatRow(message, position, this);
                if (presenter != null) {
                    if (convertView == null || convertView.getTag() != presenter) {
                        convertView = presenter.createChatRow(parent.getContext(), message, position, this);
                        convertView.setTag(presenter);
                    }
                    presenter.setup(message, position);
                    return convertView;
                }
                convertView = null;
            }
            return textRow(message, convertView, parent);
        }

        private View textRow(EMMessage message, View convertView, ViewGroup parent) {
            TextView text;
            if (convertView instanceof LinearLayout && convertView.getTag() instanceof TextView) {
                text = (TextView) convertView.getTag();
            } else {
                LinearLayout row = new LinearLayout(parent.getContext());
                int padding = Math.round(8 * getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                text = new TextView(parent.getContext());
                text.setPadding(padding, padding, padding, padding);
                row.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                row.setTag(text);
                convertView = row;
            }
            ((LinearLayout) convertView).setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            // This shows the body's string form, which is the text only for a text body.
            text.setText(String.valueOf(message.getBody()));
            return convertView;
        }
    }
}
