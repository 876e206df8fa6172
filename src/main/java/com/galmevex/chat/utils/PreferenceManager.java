/*
 * Wraps one SharedPreferences file, "chat_info", behind a lazily made singleton. Setters write
 * with apply, which updates memory at once and the disk later, so a get right after a set already
 * sees the new value.
 */
package com.galmevex.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galmevex.global.BaseApp;

/**
 * The chat settings kept between starts: the current user's nickname and avatar, which go with
 * every message sent.
 */
public class PreferenceManager {

    private static final String KEY_CURRENT_USER_NICK = "current_user_nick";
    private static final String KEY_CURRENT_USER_AVATAR = "current_user_avatar";
    private static final String KEY_MSG_ROAMING = "msg_roaming";

    private static PreferenceManager sInstance;
    private final SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences("chat_info", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot make two instances; the file is opened with whatever
     * context BaseApp gives on that first call.
     */
    public static synchronized PreferenceManager getInstance() {
        if (sInstance == null) {
            sInstance = new PreferenceManager(BaseApp.getContext());
        }
        return sInstance;
    }

    public void setCurrentUserNick(String nick) {
        mPreferences.edit().putString(KEY_CURRENT_USER_NICK, nick).apply();
    }

    public String getCurrentUserNick() {
        return mPreferences.getString(KEY_CURRENT_USER_NICK, null);
    }

    public void setCurrentUserAvatar(String avatar) {
        mPreferences.edit().putString(KEY_CURRENT_USER_AVATAR, avatar).apply();
    }

    public String getCurrentUserAvatar() {
        return mPreferences.getString(KEY_CURRENT_USER_AVATAR, null);
    }

    /**
     * Returns false until the msg_roaming key has been written; this class has no setter for it.
     */
    public boolean isMsgRoaming() {
        return mPreferences.getBoolean(KEY_MSG_ROAMING, false);
    }
}
