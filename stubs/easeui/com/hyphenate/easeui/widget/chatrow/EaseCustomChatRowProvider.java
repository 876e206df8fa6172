/**
 * Stand-in for the chat UI kit's provider of custom message rows (the chat service is not served
 * by any registry and is not rebuilt): the app tells the message list which messages get its own
 * rows; only the members this app calls.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {

    /** How many custom row types there are; custom types are numbered from 1. */
    int getCustomChatRowTypeCount();

    /** The custom row type of a message (1 to getCustomChatRowTypeCount()), or 0 for a built-in row. */
    int getCustomChatRowType(EMMessage message);

    /** The presenter that makes and fills the message's row, or null for a built-in row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
