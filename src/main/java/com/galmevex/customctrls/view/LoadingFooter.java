package com.galmevex.customctrls.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The footer row of a paged RecyclerView: empty while idle, "加载中..." while a page loads,
 * "没有更多了" after the last page.
 */
public class LoadingFooter extends TextView {

    public enum State {
        Normal,
        TheEnd,
        Loading
    }

    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                setText("加载中...");
                break;
            case TheEnd:
                setText("没有更多了");
                break;
            default:
                setText("");
                break;
        }
    }
}
