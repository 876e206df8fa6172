/**
 * Stand-in for the chat UI kit's conversation list (the chat service is not served by any registry
 * and is not rebuilt): a ListView with one row per conversation (its nickname from EaseUI, last
 * message and time), built in code; only the members this app calls.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationList extends ListView {

    /** Lets the app choose the text shown under a conversation's name. */
    public interface EaseConversationListHelper {
        /** The text for the last message, or null for the message's own text. */
        String onSetItemSecondaryText(EMMessage lastMessage);
    }

    private List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private EaseConversationListHelper helper;

    /**
     * This stub has only the Context constructor, so it can be built in code but not inflated from
     * layout XML; EaseUI's list also has the (Context, AttributeSet) constructor that inflation
     * needs.
     */
    public EaseConversationList(Context context) {
        super(context);
    }

    /** Shows {@code conversations}; call refresh() after changing that list. */
    public void init(List<EMConversation> conversations) {
        this.conversations = conversations;
        setAdapter(adapter);
    }

    public void setConversationListHelper(EaseConversationListHelper helper) {
        this.helper = helper;
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private final class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView[] texts;
            if (convertView != null && convertView.getTag() instanceof TextView[]) {
                texts = (TextView[]) convertView.getTag();
            } else {
                Context context = parent.getContext();
                int padding = Math.round(12 * getResources().getDisplayMetrics().density);
                // Each row holds only a name, a time and one line of text; EaseUI's rows also show
                // an avatar and an unread-message count, which this stub leaves out.
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(padding, padding, padding, padding);
                LinearLayout top = new LinearLayout(context);
                TextView name = new TextView(context);
                name.setTextSize(16);
                top.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                TextView time = new TextView(context);
                top.addView(time, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                row.addView(top, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                TextView message = new TextView(context);
                message.setSingleLine(true);
                row.addView(message, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                texts = new TextView[]{name, message, time};
                row.setTag(texts);
                convertView = row;
            }
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            texts[0].setText(EaseUI.getInstance().getNick(conversation.conversationId()));
            String secondary = null;
            if (last != null && helper != null) {
                secondary = helper.onSetItemSecondaryText(last);
            }
            if (secondary == null) {
                // With no helper text, the row shows the message body's own toString() text;
                // EaseUI shows a digest of the message instead.
                secondary = last == null ? "" : String.valueOf(last.getBody());
            }
            texts[1].setText(secondary);
            texts[2].setText(last == null ? ""
                    : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            return convertView;
        }
    }
}
