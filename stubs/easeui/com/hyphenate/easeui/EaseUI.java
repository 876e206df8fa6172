/**
 * Stand-in for the chat UI kit's entry point (the chat service is not served by any registry and
 * is not rebuilt): holds the app's provider of user profiles, whose nicknames the chat title and
 * the conversation list show in place of the account names. Only the members this app calls.
 */
package com.hyphenate.easeui;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();

    /** Gives the profile of a chat account. */
    public interface EaseUserProfileProvider {
        /** The profile of {@code username}, or null when the app knows none. */
        EaseUser getUser(String username);
    }

    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
    }

    /** The nickname of {@code username}, or the name itself when there is none. */
    public String getNick(String username) {
        EaseUser user = userProvider == null || username == null ? null : userProvider.getUser(username);
        return user == null || user.getNickname() == null || user.getNickname().isEmpty() ? username : user.getNickname();
    }
}
