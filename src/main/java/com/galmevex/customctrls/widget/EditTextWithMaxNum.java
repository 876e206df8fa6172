/*
 * Wraps an EditText and a counter TextView, inflated from one layout, into a text field that shows
 * "current/maximum" and enforces a character limit. The view registers itself as the EditText's
 * TextWatcher, so every edit passes through onTextChanged. That method strips flagged characters,
 * cuts text longer than mMaxNum and refreshes the counter. afterTextChanged then warns when the
 * limit is reached exactly. Call setMaxNum before the user types, because the limit starts at
 * zero.
 */
package com.galmevex.customctrls.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmevex.R;

public class EditTextWithMaxNum extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener {

    private Context mContext;
    private EditText edittext_with_maxnum;
    private String hint_goods_name;

    private TextView max_num_text;
    private int mMaxNum;

    public EditTextWithMaxNum(Context context) {
        this(context, null);
        mContext = context;
    }

    public EditTextWithMaxNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public EditTextWithMaxNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        //初始化View
        LayoutInflater.from(context).inflate(R.layout.edit_text_with_max_num, this, true);

        max_num_text = findViewById(R.id.max_num_text);
        edittext_with_maxnum = findViewById(R.id.edittext_with_maxnum);

        edittext_with_maxnum.addTextChangedListener(this);

    }

    public String getText() {
        return edittext_with_maxnum.getText().toString();
    }

    public EditText getEdittext() {
        return edittext_with_maxnum;
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-numeric string, and the counter is
     * reset to 0/max whatever text is already present.
     */
    public void setMaxNum(String maxNum) {
        mMaxNum = Integer.parseInt(maxNum);
        max_num_text.setText("0/" + maxNum);
    }

    public void setTextHint(String textHint) {
        edittext_with_maxnum.setHint(textHint);
    }

    public void setText(String text) {
        edittext_with_maxnum.setText(text);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // c is the span just inserted; count 0 means a pure deletion, so only the counter needs
        // refreshing.
        CharSequence c = s.subSequence(start, start + count);
        if (count == 0) {
            max_num_text.setText(s.length() + "/" + mMaxNum);
            return;
        }
        if (isEmojiCharacter(c)) {
            // Replacing the text fires this watcher again with the filtered text.
            edittext_with_maxnum.setText(removeEmoji(s));
        }

        int currentNumInt = s.length();
        if (currentNumInt > mMaxNum) {
            // Keeps the first mMaxNum chars: with a limit of 10, pasting up to 12 chars leaves 10
            // and shows the toast.
            edittext_with_maxnum.setText(s.subSequence(0, mMaxNum));
            Toast.makeText(mContext, "最多输入" + mMaxNum + "个字！", Toast.LENGTH_LONG).show();
        }

        max_num_text.setText(edittext_with_maxnum.length() + "/" + mMaxNum);
        // setText above can move the cursor, so it is put back at the end of the text.
        edittext_with_maxnum.setSelection(edittext_with_maxnum.getText().toString().length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == mMaxNum) {
            Toast.makeText(mContext, "最多输入" + mMaxNum + "个字！", Toast.LENGTH_LONG).show();
        }
    }

    private String removeEmoji(CharSequence s) {
        String dest = "";
        for (int i = 0; i < s.length(); i++) {
            char codePoint = s.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                dest += codePoint;
            }
        }
        return dest;
    }

    private boolean isEmojiCharacter(CharSequence cs) {

        for (int i = 0; i < cs.length(); i++) {

            if ((isEmojiCharacter(cs.charAt(i)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags any char outside the allowed set: controls below 0x20 other than NUL, tab, LF and CR,
     * the surrogate range 0xD800 to 0xDFFF, 0xFFFE, 0xFFFF and 0x263A. A character above U+FFFF is
     * stored as two surrogate chars, so both halves are flagged and removeEmoji drops them.
     */
    private boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && codePoint != 0x263A) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
