/**
 * Stand-in for the chat UI kit's common helpers (the chat service is not served by any registry
 * and is not rebuilt); only the members this app calls.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;

public class EaseCommonUtils {

    private EaseCommonUtils() {
    }

    /** Chat type 1 is a single chat, 2 a group, 3 a chat room. */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == 3) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }
}
