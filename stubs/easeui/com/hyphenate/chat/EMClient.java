/**
 * Stand-in for the chat service's client (the chat service is not served by any registry and is
 * not rebuilt): remembers who is logged in and holds the in-memory chat manager; no network. Only
 * the members this app calls.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The logged-in user's name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Logs in at once (there is no server to ask) and tells the callback. */
    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Logs out; the conversations stay in memory. */
    public void logout(boolean unbindToken) {
        currentUser = null;
    }
}
