/*
 * Keeps one vertical LinearLayout as the scroll view's single child, holding a header container
 * above a content container. The zoom view sits at the bottom of the header container, with any
 * header views added over it. When the view is scrolled to the top and the finger moves down, half
 * the distance moved is added to the header container's height; on release or cancel the height
 * goes back to wrap-content at once. Every scroll change and every pull step goes to the listener,
 * the pull as a negative number.
 */
package com.galmevex.customctrls.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrolling page with a picture on top (the zoom view, with an optional header view over it)
 * and the content below. Pulling down at the top stretches the picture; it springs back on
 * release. Scrolls are reported to the OnScrollListener: the scroll offset, or the pull as a
 * negative offset.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Holds the zoom view at index 0 with header views over it; its height is what a pull changes.
     */
    private final FrameLayout mHeaderContainer;
    private final FrameLayout mContentContainer;
    private View mZoomView;
    private OnScrollListener mOnScrollListener;
    /**
     * Header height captured when a pull starts; the stretched height is this plus the pull.
     */
    private int mHeaderHeight;
    /**
     * Finger y where the current pull began; -1 means no pull is in progress.
     */
    private float mStartY = -1;
    /**
     * Current stretch in pixels, 0 when the header is at its normal size.
     */
    private int mPull;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning off over-scroll removes the platform edge glow, so the stretched picture is the
        // only feedback at the top edge.
        setOverScrollMode(OVER_SCROLL_NEVER);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        mContentContainer = new FrameLayout(context);
        root.addView(mHeaderContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 keeps the zoom view beneath header views added earlier or later; MATCH_PARENT
        // makes it grow with the container during a pull.
        mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shown over the zoom view. */
    public void setHeaderView(View headerView) {
        // Each call adds one more header view; earlier ones are not removed.
        mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setScrollContentView(View contentView) {
        mContentContainer.removeAllViews();
        mContentContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            // t is the new vertical scroll offset; pulls report through setPull instead.
            mOnScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (getScrollY() == 0) {
                        // The first move seen at the top records the start point and the
                        // unstretched height, and later moves measure from them.
                        if (mStartY < 0) {
                            mStartY = ev.getY();
                            mHeaderHeight = mHeaderContainer.getHeight();
                        }
                        // Halving damps the stretch: a finger 300px below the start gives a pull
                        // of 150 and a header 150px taller.
                        int pull = (int) ((ev.getY() - mStartY) / 2);
                        if (pull > 0) {
                            setPull(pull);
                            // Consuming the event keeps the scroll view from also scrolling while
                            // the header stretches; a pull of 0 or less falls through to normal
                            // scrolling.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Clearing the start point makes the next gesture capture a fresh start and
                    // height.
                    mStartY = -1;
                    if (mPull > 0) {
                        setPull(0);
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setPull(int pull) {
        mPull = pull;
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // A zero pull restores WRAP_CONTENT rather than the saved height, so the header measures
        // itself again.
        params.height = pull > 0 ? mHeaderHeight + pull : ViewGroup.LayoutParams.WRAP_CONTENT;
        mHeaderContainer.setLayoutParams(params);
        if (mOnScrollListener != null) {
            // A pull of 150 reports -150; the release through setPull(0) reports 0.
            mOnScrollListener.onScroll(-pull);
        }
    }
}
