/*
 * Draws a goods card row in the chat list. onCreateChatRow inflates the card layout; onSetUpView
 * places it by direction, stamps the time, hides the send text and calls showGoods, which
 * EaseChatOnGoodsPresenter shares to read the goods JSON from the message.
 */
package com.galmevex.chat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.galmevex.R;
import com.galmevex.bean.goods.SimpleGoodsInfo;
import com.galmevex.chat.Constant;
import com.galmevex.util.BaseUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A sent or received goods card: the goods' picture, name and price, on the sender's side.
 */
public class EaseChatGoodsPresenter extends EaseChatRowPresenter {

    @Override
    protected View onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        // Inflated with no parent, so the root's layout params are not resolved here.
        return LayoutInflater.from(context).inflate(R.layout.chat_row_goods, null, false);
    }

    @Override
    protected void onSetUpView(View chatRow, EMMessage message, int position) {
        ((LinearLayout) chatRow).setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
        // The time is shown as month-day and 24-hour clock, with no year.
        TextView timestamp = chatRow.findViewById(R.id.timestamp);
        timestamp.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
        // A card already in the chat needs no send button, so it is hidden.
        chatRow.findViewById(R.id.send_order_text).setVisibility(View.GONE);
        showGoods(chatRow, message);
    }

    /** Fills the card from the goods JSON the message carries. */
    static void showGoods(View chatRow, EMMessage message) {
        SimpleGoodsInfo info = new Gson().fromJson(
                message.getStringAttribute(Constant.MESSAGE_EXTRA_GOODS_DATA, ""), SimpleGoodsInfo.class);
        // A message without goods JSON yields no info, and the card is left as the layout has it
        // instead of crashing.
        if (info == null) {
            return;
        }
        // The price gets a ￥ sign in front, so a price of 99.00 shows as ￥99.00.
        BaseUtils.glideGoodsImg(info.getGoods_img(), (ImageView) chatRow.findViewById(R.id.product_img));
        ((TextView) chatRow.findViewById(R.id.product_name)).setText(info.getGoods_name());
        ((TextView) chatRow.findViewById(R.id.goods_price)).setText(String.format("￥%s", info.getPrice()));
    }
}
