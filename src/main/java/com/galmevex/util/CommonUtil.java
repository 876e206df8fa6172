/*
 * Small helpers for text views and edit fields: a drawable beside a TextView's text, the cursor
 * moved to the end, a one-second click throttle shared by the whole app, and two TextWatchers that
 * rewrite the field they watch. The watchers call setText on their own EditText from
 * afterTextChanged, so each must stop itself from looping: the emoji watcher detaches around the
 * rewrite, and the number watcher ends because the rewritten value no longer needs changing.
 */
package com.galmevex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Helpers for text views and inputs.
 */
public class CommonUtil {

    /**
     * Milliseconds, and shared by every caller of isLeastSingleClick, since sLastClickTime is
     * static.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long sLastClickTime;

    /**
     * Passes null for the other three sides, so any top, right or bottom drawable already set is
     * removed.
     */
    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(bounded(context, resId), null, null, null);
    }

    public static void setDrawableRight(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, bounded(context, resId), null);
    }

    /**
     * setCompoundDrawables shows a drawable only within bounds already set, so the intrinsic size
     * is applied here; a null drawable is passed through unchanged.
     */
    private static Drawable bounded(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** Puts the cursor after the last character. */
    public static void setEditViewSelectionEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /** False when the last accepted click was less than a second ago (stops double submits). */
    public static boolean isLeastSingleClick() {
        long now = System.currentTimeMillis();
        // A rejected click leaves sLastClickTime as it was: clicks at 0, 600 and 1000 ms give
        // true, false, true, since 1000 − 0 is not below 1000.
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /** Removes emoji (characters outside the basic plane and symbol blocks) as they are typed. */
    public static class TextNoEmojiWatcher implements TextWatcher {

        private final EditText mEditText;
        private final Context mContext;

        public TextNoEmojiWatcher(EditText editText, Context context) {
            mEditText = editText;
            mContext = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            StringBuilder kept = new StringBuilder();
            boolean removed = false;
            // Walks by code point rather than by char, so a surrogate pair is kept or dropped
            // whole.
            for (int i = 0; i < s.length(); ) {
                int cp = Character.codePointAt(s, i);
                if (isEmoji(cp)) {
                    removed = true;
                } else {
                    kept.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            if (removed) {
                // Detached around setText, because the rewrite would otherwise call
                // afterTextChanged on this watcher again.
                mEditText.removeTextChangedListener(this);
                mEditText.setText(kept);
                mEditText.setSelection(kept.length());
                mEditText.addTextChangedListener(this);
                ToastUtil.show("不支持输入表情");
            }
        }

        private static boolean isEmoji(int cp) {
            // Any supplementary-plane character, the Miscellaneous Symbols and Dingbats blocks
            // (U+2600–U+27BF) and the variation selectors U+FE00–U+FE0F count as emoji.
            return cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0xFE00 && cp <= 0xFE0F);
        }
    }

    /** Keeps a whole number typed in the field between min and max. */
    public static class LimitNumTextWatcher implements TextWatcher {

        private final EditText mEditText;
        private final int mMax;
        private final int mMin;

        public LimitNumTextWatcher(EditText editText, int max, int min) {
            mEditText = editText;
            mMax = max;
            mMin = min;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field is left alone, so the user can clear it and type again.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            long value;
            try {
                value = Long.parseLong(s.toString());
            } catch (NumberFormatException e) {
                value = mMax;
            }
            String limited = null;
            // With max 100 and min 1, typing 150 becomes 100 with a toast and 0 becomes 1 without
            // one; the setText below runs this method again on the in-range value, which changes
            // nothing.
            if (value > mMax) {
                limited = String.valueOf(mMax);
                ToastUtil.show("最多可输入" + mMax);
            } else if (value < mMin) {
                limited = String.valueOf(mMin);
            }
            if (limited != null) {
                mEditText.setText(limited);
                mEditText.setSelection(limited.length());
            }
        }
    }
}
