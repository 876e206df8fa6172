package com.galmevex.chat;

import com.galmevex.chat.utils.PreferenceManager;

/**
 * The chat settings.
 */
public class DemoModel {

    /** Whether older messages are fetched from the chat server when a chat opens. */
    public boolean isMsgRoaming() {
        return PreferenceManager.getInstance().isMsgRoaming();
    }
}
