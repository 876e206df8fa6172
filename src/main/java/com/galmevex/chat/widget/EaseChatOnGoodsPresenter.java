/*
 * Reuses the sent card's layout and showGoods, but hides the time and keeps the send text, whose
 * click posts one event on the default EventBus.
 */
package com.galmevex.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.galmevex.R;
import com.galmevex.event.UIEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A goods card waiting to be sent: its "send" button asks the chat screen (UIEvent 2184) to send
 * the goods.
 */
public class EaseChatOnGoodsPresenter extends EaseChatRowPresenter {

    @Override
    protected View onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return LayoutInflater.from(context).inflate(R.layout.chat_row_goods, null, false);
    }

    @Override
    protected void onSetUpView(View chatRow, EMMessage message, int position) {
        // A card not yet sent has no time to show.
        chatRow.findViewById(R.id.timestamp).setVisibility(View.GONE);
        // Each setup sets a fresh listener, replacing any earlier one on that view; no gravity is
        // set, so the row keeps the layout's default side.
        chatRow.findViewById(R.id.send_order_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UIEvent(2184));
            }
        });
        EaseChatGoodsPresenter.showGoods(chatRow, message);
    }
}
