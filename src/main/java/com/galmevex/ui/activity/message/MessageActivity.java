/*
 * Screen that hosts the conversation list: it wires the title bar's left text to this activity's
 * click handling and puts a new ConversationListFragment into the fragment container.
 */
package com.galmevex.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.chat.ui.ConversationListFragment;

/**
 * description: 消息 (the chat conversation list)
 */
public class MessageActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void initUI() {
        ((com.galmevex.customctrls.CommonTitleBar) findViewById(R.id.title)).setLeftTextClickListener(this);
        // replace is used rather than add, so whatever fragment the container already holds is
        // swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ConversationListFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }
}
