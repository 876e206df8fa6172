/**
 * Stand-in for the chat service's message (the chat service is not served by any registry and is
 * not rebuilt): a text message with string/boolean attributes, kept in memory; only the members
 * this app calls.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    /** Kind of message body. */
    public enum Type {
        TXT
    }

    /** Whether the message was sent by this user or received. */
    public enum Direct {
        SEND, RECEIVE
    }

    /** Kind of chat the message belongs to. */
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final Type type;
    private final Direct direct;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(Type type, Direct direct, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.body = body;
    }

    /** A text message from the current user to {@code username}. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Type.TXT, Direct.SEND, new EMTextMessageBody(content));
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        return message;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The conversation the message belongs to: the other side of the chat. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
