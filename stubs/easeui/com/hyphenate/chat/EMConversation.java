/**
 * Stand-in for the chat service's conversation (the chat service is not served by any registry
 * and is not rebuilt): the messages exchanged with one user, group or room, kept in memory; only
 * the members this app calls.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    /** Kind of conversation. */
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /** The conversation's own list, oldest first: what is added to it is part of the conversation. */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    /** Every message here was sent by this user, so none is unread. */
    public int getUnreadMsgCount() {
        return 0;
    }
}
