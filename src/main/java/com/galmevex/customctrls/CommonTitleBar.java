package com.galmevex.customctrls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmevex.R;

/**
 * The title bar of the screens: back on the left, the title (android:text in the layout, or
 * setTitleText), an optional text button on the right (app:rightText in the layout, or
 * setRefreshText), and the message icon (msg_layout).
 */
public class CommonTitleBar extends RelativeLayout {

    private final TextView mLeftText;
    private final TextView mTitle;
    private final TextView mRefreshText;
    private final View mMsgLayout;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        mLeftText = findViewById(R.id.head_left_text);
        mTitle = findViewById(R.id.header_title);
        mRefreshText = findViewById(R.id.head_right_text);
        mMsgLayout = findViewById(R.id.msg_layout);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        mTitle.setText(a.getText(R.styleable.CommonTitleBar_android_text));
        if (a.hasValue(R.styleable.CommonTitleBar_rightText)) {
            setRefreshText(a.getString(R.styleable.CommonTitleBar_rightText));
        }
        a.recycle();
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void setLeftTextClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    /** The left text of the bar's search form, which is the same back text here. */
    public void setSearchLeftTextClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
    }

    public void setLeftImage(int resId) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setRefreshText(String text) {
        mRefreshText.setText(text);
        mRefreshText.setVisibility(VISIBLE);
    }

    public void setRefreshTextColor(int color) {
        mRefreshText.setTextColor(color);
    }

    public void setRefreshClickListener(OnClickListener listener) {
        mRefreshText.setOnClickListener(listener);
    }

    public void setRightStyleClickListener(OnClickListener listener) {
        mMsgLayout.setOnClickListener(listener);
    }
}
