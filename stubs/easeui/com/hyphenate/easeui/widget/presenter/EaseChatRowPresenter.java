/**
 * Stand-in for the chat UI kit's message row presenter (the chat service is not served by any
 * registry and is not rebuilt): makes one row view of the message list and fills it with a message
 * each time the row shows one. The message list keeps the presenter as the row view's tag and
 * reuses both for later messages of the same row type.
 */
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRowPresenter {
    private View chatRow;

    /** Makes the row view (once per row view). */
    public final View createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(context, message, position, adapter);
        return chatRow;
    }

    /** Shows a message in the row view made by createChatRow. */
    public final void setup(EMMessage message, int position) {
        onSetUpView(chatRow, message, position);
    }

    /** Builds the row view, e.g. by inflating a layout. */
    protected abstract View onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);

    /** Fills the row view with a message. */
    protected abstract void onSetUpView(View chatRow, EMMessage message, int position);
}
