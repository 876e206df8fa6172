/*
 * A list row that swipes sideways. onMeasure sizes the row to its first child and gives the other
 * children that same height. onLayout lines all children up left to right, so the extra children
 * sit past the right edge. The touch methods scroll the row between 0 and the total width of those
 * extra children. onInterceptTouchEvent claims the gesture once horizontal travel passes the touch
 * slop. onTouchEvent then follows the finger and, on release, snaps fully open or fully shut.
 * mDownX, mLastX and mDragging are shared between the two touch methods.
 */
package com.galmevex.ui.activity.jinxiaocun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons
 * hidden on its right: a swipe to the left shows them, a swipe to the right or quickClose()
 * hides them.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The minimum horizontal travel, in pixels, before a touch counts as a swipe rather than a
     * tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hides the menu at once. */
    public void quickClose() {
        scrollTo(0, 0);
    }

    /**
     * Sums the measured widths of every child after the first. The result is valid only after a
     * measure pass and is 0 when there is at most one child.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = 0;
        // With no children the row measures as 0 by 0, subject to resolveSize.
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            height = content.getMeasuredHeight();
            width = content.getMeasuredWidth();
        }
        // Menu children get an EXACTLY spec at the content height, so they fill the row vertically
        // whatever layout height they declare.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width), menuHeightSpec);
        }
        // The menu widths are left out, so the menus lie outside the measured bounds and show only
        // when the row is scrolled.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child is stretched to the row's measured width. For example, a 300-wide
            // row with menus 80 and 60 wide places them at 300 to 380 and 380 to 440.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(x, 0, x + width, child.getMeasuredHeight());
            x += width;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point is compared, so vertical scrolling
                // of a parent list is not intercepted.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops ancestors from taking the rest of the gesture once this row has
                    // claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mLastX = mDownX;
                // Returning true on DOWN keeps the later events of the gesture coming here when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. For example, scrollX 20, last x 200 and
                // new x 170 give 50, which is then clamped to the range 0 to menuWidth().
                int scroll = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scroll, menuWidth())), 0);
                mLastX = ev.getX();
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Snaps open when more than half of the menu is showing. With a 140-wide menu,
                    // scrollX 71 opens to 140, while 70 closes to 0.
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                    mDragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // An UP or CANCEL without a drag falls through to the default handling, so a plain tap
        // does not move the row.
        return super.onTouchEvent(ev);
    }
}
