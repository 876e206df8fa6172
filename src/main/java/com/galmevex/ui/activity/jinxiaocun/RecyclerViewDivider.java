/*
 * Reserves a strip of mHeight pixels after every item of a RecyclerView and paints that strip in
 * one colour. getItemOffsets makes the room and onDraw fills it beneath the children. Both methods
 * branch on the same orientation value: a vertical list gets a strip below each row, and any other
 * value gets a strip to the right of each column.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given height (pixels) and colour between the rows (orientation VERTICAL) or
 * columns (HORIZONTAL) of a RecyclerView.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * context is not used. Any orientation other than LinearLayoutManager.VERTICAL is treated as
     * horizontal.
     */
    public RecyclerViewDivider(Context context, int orientation, int height, int color) {
        mOrientation = orientation;
        mHeight = height;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom offset is set, so the last row also gets a strip after it.
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are visited, so rows scrolled out of view are not
        // drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The strip begins right after the child's bottom margin, which is where the
                // offset space lies. For example, bottom 200, margin 8 and height 2 fill y from
                // 208 to 210.
                int top = child.getBottom() + lp.bottomMargin;
                // The strip spans the parent's width between its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
