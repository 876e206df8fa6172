package com.galmevex.chat.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The invitation messages kept for each chat user.
 */
public class InviteMessgeDao {

    private final SharedPreferences mPreferences;

    public InviteMessgeDao(Context context) {
        mPreferences = context.getSharedPreferences("invite_messages", Context.MODE_PRIVATE);
    }

    /** Deletes the invitation message from {@code from}. */
    public void deleteMessage(String from) {
        mPreferences.edit().remove(from).apply();
    }
}
