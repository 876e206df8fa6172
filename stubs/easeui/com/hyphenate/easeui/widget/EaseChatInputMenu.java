/**
 * Stand-in for the chat UI kit's input menu (the chat service is not served by any registry and
 * is not rebuilt): a text box with a send button, and a "+" button (shown once an item is
 * registered) that opens the extend menu; built in code. Only the members this app calls.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatInputMenu extends LinearLayout {

    /** Told when the send button is tapped with text in the box. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    /** Told when an extend-menu item is tapped. */
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final EditText editText;
    private final Button moreButton;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LinearLayout primaryMenu = new LinearLayout(context);
        primaryMenu.setOrientation(HORIZONTAL);
        primaryMenu.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        primaryMenu.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreButton = new Button(context);
        moreButton.setText("+");
        // Shown once an item is registered.
        moreButton.setVisibility(View.GONE);
        primaryMenu.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        primaryMenu.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        extendMenu = new LinearLayout(context);
        extendMenu.setOrientation(HORIZONTAL);
        extendMenu.setVisibility(View.GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Adds an item (icon and name) to the extend menu. */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId,
            final EaseChatExtendMenuItemClickListener listener) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        item.addView(icon, new LayoutParams(size, size));
        TextView label = new TextView(getContext());
        label.setText(name);
        item.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        item.setPadding(size / 4, size / 4, size / 4, size / 4);
        extendMenu.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moreButton.setVisibility(View.VISIBLE);
    }

    public EditText getEditText() {
        return editText;
    }
}
