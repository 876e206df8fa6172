package com.galmevex.customctrls.lotteryview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmevex.R;
import com.galmevex.util.BaseUtils;

import java.util.List;

/**
 * The prize wheel: eight prize pictures around a start button, in a 3 x 3 grid. A tap on the
 * button asks the OnStartListener (canStart, then onStart); startGame() runs the light round the
 * prizes, and tryToStop(index) lets it run one more round and stop on that prize (indexes go
 * clockwise from the top left, in the order of setImageData).
 */
public class LuckyMonkeyPanelView extends LinearLayout {

    public interface OnStartListener {
        void onStart();

        boolean canStart();
    }

    private static final int CELLS = 8;
    private static final long STEP_MS = 100;
    /** Row and column of each prize, clockwise from the top left. */
    private static final int[][] POSITIONS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};

    private final ImageView[] mCells = new ImageView[CELLS];
    private final ImageView mStartButton;
    private OnStartListener mOnStartListener;
    private boolean mRunning;
    private int mCurrent;
    /** Steps left before stopping, or -1 while no stop was asked. */
    private int mStepsLeft = -1;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            highlight((mCurrent + 1) % CELLS);
            if (mStepsLeft > 0) {
                mStepsLeft--;
            }
            if (mStepsLeft == 0) {
                mRunning = false;
                mStepsLeft = -1;
                return;
            }
            postDelayed(this, STEP_MS);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ImageView[][] grid = new ImageView[3][3];
        int margin = (int) (3 * context.getResources().getDisplayMetrics().density);
        for (int r = 0; r < 3; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                ImageView cell = new ImageView(context);
                cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                lp.setMargins(margin, margin, margin, margin);
                row.addView(cell, lp);
                grid[r][c] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        for (int i = 0; i < CELLS; i++) {
            mCells[i] = grid[POSITIONS[i][0]][POSITIONS[i][1]];
            mCells[i].setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
        }
        mStartButton = grid[1][1];
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mRunning && mOnStartListener != null && mOnStartListener.canStart()) {
                    mOnStartListener.onStart();
                }
            }
        });
        highlight(0);
    }

    public void setOnStartListener(OnStartListener listener) {
        mOnStartListener = listener;
    }

    /** The prizes' pictures, clockwise from the top left. */
    public void setImageData(List<String> urls) {
        for (int i = 0; i < CELLS && i < urls.size(); i++) {
            BaseUtils.glide(urls.get(i), mCells[i]);
        }
    }

    /** The start button's picture. */
    public void setImageResource(int resId) {
        mStartButton.setImageResource(resId);
    }

    public void startGame() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStepsLeft = -1;
        postDelayed(mStep, STEP_MS);
    }

    /** Stops on the prize at index after one more round. */
    public void tryToStop(int index) {
        if (!mRunning) {
            highlight(index);
            return;
        }
        int target = ((index % CELLS) + CELLS) % CELLS;
        mStepsLeft = (target - mCurrent + CELLS) % CELLS + CELLS;
    }

    private void highlight(int index) {
        mCells[mCurrent].setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray));
        mCurrent = index;
        mCells[mCurrent].setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_1));
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mStep);
        mRunning = false;
        super.onDetachedFromWindow();
    }
}
