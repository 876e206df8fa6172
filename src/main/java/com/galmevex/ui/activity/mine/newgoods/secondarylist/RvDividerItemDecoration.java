/*
 * Draws thin divider lines between RecyclerView children in the colour line1: getItemOffsets
 * reserves one pixel beside each child, and onDraw paints a one-pixel rectangle into that gap.
 * Orientation 0 puts the line below each child; any other value puts it to the right.
 */
package com.galmevex.ui.activity.mine.newgoods.secondarylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galmevex.R;

/**
 * A one-pixel line under each row (orientation 0) or right of each column (1).
 */
public class RvDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mOrientation;

    public RvDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(ContextCompat.getColor(context, R.color.line1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The reserved pixel is exactly the space that onDraw fills, so a line never overlaps the
        // next child.
        if (mOrientation == 0) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children currently attached to the parent are drawn, so the lines follow what
        // is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), mPaint);
            }
        }
    }
}
