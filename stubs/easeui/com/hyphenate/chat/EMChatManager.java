/**
 * Stand-in for the chat service's chat manager (the chat service is not served by any registry
 * and is not rebuilt): keeps the conversations in memory, and sending a message adds it to the
 * conversation with its receiver; nothing goes over the network. Only the members this app calls.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    /** Conversations deleted without their messages: opening them again brings the messages back. */
    private final Map<String, EMConversation> hidden = new LinkedHashMap<>();

    EMChatManager() {
    }

    /** The conversation with {@code id}, or null if there is none. */
    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** The conversation with {@code id}; when there is none, a new one if {@code createIfNotExists}. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
            boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = hidden.remove(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type);
            }
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** All conversations by id, in the order they were opened. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Removes a conversation; unless {@code deleteMessages}, its messages come back when it is opened again. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation == null) {
            return false;
        }
        if (!deleteMessages) {
            hidden.put(id, conversation);
        }
        return true;
    }

    /** "Sends" a message: adds it to the conversation with its receiver. */
    public synchronized void sendMessage(EMMessage message) {
        EMConversation.EMConversationType type;
        switch (message.getChatType()) {
            case GroupChat:
                type = EMConversation.EMConversationType.GroupChat;
                break;
            case ChatRoom:
                type = EMConversation.EMConversationType.ChatRoom;
                break;
            default:
                type = EMConversation.EMConversationType.Chat;
                break;
        }
        EMConversation conversation = getConversation(message.conversationId(), type, true);
        if (!conversation.getAllMessages().contains(message)) {
            conversation.getAllMessages().add(message);
        }
    }

    /** Every message here was sent by this user, so none is unread. */
    public int getUnreadMessageCount() {
        return 0;
    }
}
