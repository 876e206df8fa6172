package com.galmevex.customctrls;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A count-down of the seconds left, shown as HH:mm:ss and ticking each second once run() is
 * called.
 */
public class TimeTextView extends TextView implements Runnable {

    private long mSeconds;
    private boolean mRun;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The digits' colour and the colour behind them. */
    public void setTextColor(int textColor, int backgroundColor) {
        setTextColor(textColor);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    /** The seconds left. */
    public void setTimes(long seconds) {
        mSeconds = Math.max(0, seconds);
        showTime();
    }

    public boolean isRun() {
        return mRun;
    }

    /** Starts the count-down, or ticks it once a second while it runs. */
    @Override
    public void run() {
        removeCallbacks(this);
        showTime();
        if (mSeconds <= 0) {
            mRun = false;
            return;
        }
        mRun = true;
        mSeconds--;
        postDelayed(this, 1000);
    }

    private void showTime() {
        long h = mSeconds / 3600;
        long m = mSeconds % 3600 / 60;
        long s = mSeconds % 60;
        setText(String.format("%02d:%02d:%02d", h, m, s));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        mRun = false;
        super.onDetachedFromWindow();
    }
}
