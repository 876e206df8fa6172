package com.galmevex.customctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galmevex.listenter.OnPageEventListener;

/**
 * Holds a page and shows it by state: 0 the page's content (built once by the listener's
 * initView, then its data loaded by loadData), 1 loading, 2 a load error that reloads on a tap.
 */
public class HomeView extends FrameLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    private OnPageEventListener mListener;
    private View mContentView;
    private final TextView mStateText;

    public HomeView(Context context) {
        this(context, null);
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mStateText.setVisibility(GONE);
        addView(mStateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStateText.getText().length() > 0 && mListener != null) {
                    showViewByState(STATE_CONTENT);
                }
            }
        });
    }

    public void setOnPageEventListener(OnPageEventListener listener) {
        mListener = listener;
    }

    public void showViewByState(int state) {
        if (state == STATE_CONTENT) {
            if (mContentView == null && mListener != null) {
                mContentView = mListener.initView();
                addView(mContentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (mContentView != null) {
                mContentView.setVisibility(VISIBLE);
            }
            mStateText.setVisibility(GONE);
            if (mListener != null) {
                mListener.loadData();
            }
        } else {
            if (mContentView != null) {
                mContentView.setVisibility(GONE);
            }
            mStateText.setText(state == STATE_ERROR ? "加载失败，点击重试" : "");
            mStateText.setVisibility(VISIBLE);
        }
    }
}
