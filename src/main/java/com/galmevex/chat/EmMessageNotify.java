package com.galmevex.chat;

import android.view.View;

import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the unread-message dot on the screens' message icons while chat messages are unread.
 */
public class EmMessageNotify {

    private static final EmMessageNotify sInstance = new EmMessageNotify();
    private final List<View> mViews = new ArrayList<>();

    public static EmMessageNotify getInstance() {
        return sInstance;
    }

    public void addView(View view) {
        if (view != null) {
            mViews.add(view);
            show(view);
        }
    }

    public void removeView(View view) {
        mViews.remove(view);
    }

    /** Brings every dot up to date, e.g. when a screen comes back. */
    public void onResume() {
        for (View view : mViews) {
            show(view);
        }
    }

    private void show(View view) {
        int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
        view.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }
}
