/**
 * Stand-in for the second chat service's UI kit entry point (that service is not served by any
 * registry and is not rebuilt): keeps sent messages in memory by conversation, the registered
 * message providers and "+" panel plugins; no network. Only the members this app calls, plus the
 * registration and look-up that the conversation screen needs.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates =
            new LinkedHashMap<>();
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<Runnable> messageListeners = new ArrayList<>();
    private int lastMessageId;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Registers the provider that shows the content class named by its ProviderTag. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        INSTANCE.templates.put(tag.messageContent(), provider);
    }

    /** The registered providers, in the order they were registered. */
    public List<IContainerItemProvider.MessageProvider<?>> getMessageTemplates() {
        return new ArrayList<>(templates.values());
    }

    /** The provider registered for a content class, or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** Adds an item to the "+" panel of conversation screens, in place of one of the same class. */
    public static void registerPluginModule(IPluginModule plugin) {
        for (int i = 0; i < INSTANCE.plugins.size(); i++) {
            if (INSTANCE.plugins.get(i).getClass() == plugin.getClass()) {
                INSTANCE.plugins.set(i, plugin);
                return;
            }
        }
        INSTANCE.plugins.add(plugin);
    }

    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(plugins);
    }

    /** Opens the conversation screen with {@code targetId} through the app's conversation URI. */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * "Sends" a message: stores it in its conversation and reports success; the push texts are not
     * used, as nothing is pushed.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
            IRongCallback.ISendMediaMessageCallback callback) {
        message.setMessageId(++lastMessageId);
        message.setSentTime(System.currentTimeMillis());
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        for (Runnable listener : new ArrayList<>(messageListeners)) {
            listener.run();
        }
    }

    /** The messages of a conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /** {@code listener} runs after each message is stored. */
    public void addMessageListener(Runnable listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(Runnable listener) {
        messageListeners.remove(listener);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }
}
