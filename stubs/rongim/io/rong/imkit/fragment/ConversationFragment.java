/**
 * Stand-in for the second chat service's conversation screen (that service is not served by any
 * registry and is not rebuilt): the list of the conversation's messages, each shown by the message
 * provider registered for its content, and the input bar with the registered plugins. The
 * conversation comes from the URI .../conversation/&lt;type&gt;?targetId=...; built in code. Only the
 * members this app calls.
 */
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ListView listView;
    private RongExtension extension;
    private final MessageAdapter adapter = new MessageAdapter();
    private final Runnable messageListener = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(inflater.getContext());
        listView.setDivider(null);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(inflater.getContext());
        extension.setFragment(this);
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        adapter.providers = RongIM.getInstance().getMessageTemplates();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = adapter.getItem(position);
                IContainerItemProvider.MessageProvider provider =
                        RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
                if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
                }
            }
        });
        RongIM.getInstance().addMessageListener(messageListener);
        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeMessageListener(messageListener);
    }

    /** Closes the plugin panel if it is open; returns whether the back press was used. */
    public boolean onBackPressed() {
        if (extension != null && extension.isExtensionExpanded()) {
            extension.collapseExtension();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every registered plugin gets every result with the unchanged request code, whereas the
        // real kit hands a result only to the plugin that started the activity through
        // RongExtension.startActivityForPluginResult.
        for (IPluginModule plugin : RongIM.getInstance().getPluginModules()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refresh() {
        if (listView == null || uri == null) {
            return;
        }
        // Reads only the messages that RongIM.sendMessage stored in this process, so received
        // messages and earlier history never show, whereas the real fragment also loads the
        // conversation's stored history.
        adapter.messages = RongIM.getInstance().getMessages(conversationType, targetId);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /** Row type 0 is a plain row for contents with no provider; each provider has its own type after it. */
    private static final class MessageAdapter extends BaseAdapter {
        List<IContainerItemProvider.MessageProvider<?>> providers = new ArrayList<>();
        List<Message> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getMessageId();
        }

        @Override
        public int getViewTypeCount() {
            return providers.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return providers.indexOf(RongIM.getInstance().getMessageTemplate(getItem(position).getContent().getClass())) + 1;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            int type = getItemViewType(position);
            if (type == 0) {
                TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                text.setText("[" + message.getContent().getClass().getSimpleName() + "]");
                return text;
            }
            IContainerItemProvider.MessageProvider provider = providers.get(type - 1);
            View view = convertView != null ? convertView : provider.newView(parent.getContext(), parent);
            provider.bindView(view, position, message.getContent(), UIMessage.obtain(message));
            return view;
        }
    }
}
