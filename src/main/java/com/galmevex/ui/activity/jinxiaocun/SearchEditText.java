/*
 * An EditText that reports a tap on its left or right compound drawable to a listener instead of
 * treating it as a text tap. Every other touch goes through normal EditText handling.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * A search field: a tap on its left or right icon (drawableLeft / drawableRight) starts the
 * search through the OnSearchClickListener.
 */
public class SearchEditText extends EditText {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener mListener;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, so DOWN and MOVE of the same tap still reach EditText. With no
        // listener set, the field behaves as a plain EditText.
        if (mListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Index 0 is the left drawable and index 2 the right one. An empty slot can never be
            // hit.
            Drawable[] drawables = getCompoundDrawables();
            float x = event.getX();
            boolean onLeft = drawables[0] != null
                    && x <= getPaddingLeft() + drawables[0].getBounds().width();
            boolean onRight = drawables[2] != null
                    && x >= getWidth() - getPaddingRight() - drawables[2].getBounds().width();
            if (onLeft || onRight) {
                mListener.onSearchClick(this);
                // Returning true consumes the UP so EditText does not handle it as well.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
