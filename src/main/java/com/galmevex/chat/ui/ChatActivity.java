/*
 * Starts a chat screen by recording the partner and attaching a ChatFragment that reads the same
 * extras.
 */
package com.galmevex.chat.ui;

import com.galmevex.R;
import com.galmevex.base.BaseActivity;
import com.galmevex.chat.EmUtils;

/**
 * The chat screen: hosts ChatFragment with this screen's extras ("userId", "chatType", "goods").
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initUI() {
        // Records the partner here too, since this screen can be started without
        // EmUtils.startChat; an empty or null userId is skipped.
        EmUtils.addCvs(getIntent().getStringExtra("userId"));
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
    }
}
